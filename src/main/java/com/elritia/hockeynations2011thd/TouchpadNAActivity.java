/*
 * Game activity that hosts the native hockey engine and gives it Java services: device and CPU
 * details, a file system over a packaged asset, input-device queries, private file storage, HTTP
 * requests, a browser intent and audio. onCreate sends config flags to native code through
 * nativeProjectCfg and maps the asset bundle. Sound ids 99 to 110 go to twelve MediaPlayer music
 * tracks and ids 0 to 19 go to SoundPool effects, so every sound method first tries soundIdMap and
 * then falls back to soundSlots. soundLoad must run before play, pause, resume or volume calls
 * have any effect.
 */
package com.elritia.hockeynations2011thd;

import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.InputDevice;
import android.view.Surface;
import android.view.WindowManager;

import com.android.vending.licensing.c;
import com.android.vending.licensing.d;
import com.android.vending.licensing.j;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TouchpadNAActivity extends NativeActivity 
{
	// callback for license check results
    private d licenseCallback;
    /**
     * Stays null until javaSoundInit runs.
     */
    private c licenseChecker = null;

    /**
     * Indexed by music player index 0 to 11; an entry stays null if MediaPlayer.create fails.
     */
    private MediaPlayer[] players = new MediaPlayer[12];

    /**
     * Static, so these flags are shared by every instance of the activity; soundPauseAll sets them
     * and soundResumeAll reads and clears them.
     */
    private static boolean[] pausedFlags = new boolean[12];
    /**
     * Last volume percent per player; soundStop and soundStopAll reset it to 0, and soundPauseAll
     * skips players at 0.
     */
    private static int[] musicVolumes = new int[12];
    // pairs of sound id and music player index
    private static int[] soundIdMap = new int[]
    {
    	99,		0,
    	100,	1,
   		101,	2,
    	102,	3,
    	103,	4,
    	104,	5,
    	105,	6,
    	106,	7,
    	107,	8,
    	108,	9,
    	109,	10,
    	110,	11
    };
    // per sound: pool sound id, stream id, resource id, loop count
    private static int[] soundSlots = new int[]
 	{
    		-1, 0,		R.raw.puck_hit1,			0,
    		-1, 0,		R.raw.puck_hit2,			0,
    		-1, 0,		R.raw.puck_hit3,			0,
    		-1, 0,		R.raw.puck_drop,			0,
    		-1, 0,		R.raw.puck_hitting_post,	0,
    		-1, 0,		R.raw.puck_on_boards,		0,
    		-1, 0,		R.raw.puck_on_glass,		0,
    		-1, 0,		R.raw.stick_hitting_stick,	0,
    		-1, 0,		R.raw.player_falling_on_ice,	0,
    		-1, 0,		R.raw.goal_scored_1,		0,
    		-1, 0,		R.raw.end_of_period,		0,
    		-1, 0,		R.raw.penaltywhistle,		0,
    		-1, 0,		R.raw.skate_on_ice1,		0,
    		-1, 0,		R.raw.skate_on_ice2,		0,
    		-1, 0,		R.raw.skate_on_ice3,		0,
    		-1, 0,		R.raw.skate_on_ice4,		0,
    		-1, 0,		R.raw.skate_on_ice5,		0,
    		-1, 0,		R.raw.hit_block,			0,
    		-1, 0,		R.raw.opponent_being_hit,	0,
    		-1, 0, 		R.raw.you_being_hit,		0
 	};

 	/**
 	 * Null until soundLoad and again after soundUnload; every effect path checks it first.
 	 */
 	private SoundPool soundPool;
 	private static AudioManager audioManager;
 	

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Hardware volume keys then adjust STREAM_MUSIC, the stream both the SoundPool and the
        // effect volume math use.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // These flags are sent before logDeviceInfo, which may then set keys 2 and 3 from the CPU
        // features.
        nativeProjectCfg(1, 0);
		nativeProjectCfg(4, 0);
		nativeProjectCfg(5, 0);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
    	// asyncPrepare is false from its field initializer, which runs before onCreate, so this
    	// block is skipped unless that value changes.
    	if (asyncPrepare)
    	{
    		preparedListener = new MediaPlayer.OnPreparedListener()
    		{
    			public final void onPrepared(MediaPlayer mp)
    			{
    				playbackReady = true;
    			}
    		};
         
    		completionListener = new MediaPlayer.OnCompletionListener() 
    		{
    			public final void onCompletion(MediaPlayer mp)
    			{
    				// A looping track is rewound and restarted by hand; otherwise it is stopped
    				// and playbackReady is cleared, so soundPlay will not start it until it is
    				// prepared again.
    				if (mp.isLooping())
   					{
    					mp.seekTo(0);
    					mp.start();
   					}
    				else
    				{
    					mp.stop();
    					playbackReady = false;
    				}
    					
    			}
    		};
    	}
        
        // The returned cpuinfo text is not used here; only the flags set inside matter.
        logDeviceInfo();
        // load packres bundle
		setAssetFileSystem("packres.png");
    }
    
    /**
     * Copies /proc/cpuinfo by running cat and joins the 1024-byte chunks as default-charset text.
     * If reading fails, cpuInfo stays empty and neither CPU flag is sent.
     */
    private static String logDeviceInfo()
    {
        String cpuInfo = "";
    	try 
		{
		    String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
			ProcessBuilder cmd = new ProcessBuilder(args);
		
			Process process = cmd.start();
			InputStream inStream = process.getInputStream();
			byte[] cbuf = new byte[1024];
			int count;
			while ((count = inStream.read(cbuf)) != -1) {
			    cpuInfo += new String(cbuf, 0, count);
			}
			inStream.close();
		} 
		catch (IOException e) 
		{
		    e.printStackTrace();
		}

		System.out.println("----- CPUInfo -----");
		System.out.println(cpuInfo);
		
		System.out.println("BOARD " + Build.BOARD);
		System.out.println("BRAND " + Build.BRAND);
		System.out.println("CPU " + Build.CPU_ABI);
		System.out.println("DEVICE " + Build.DEVICE);
		System.out.println("DISPLAY " + Build.DISPLAY);
		System.out.println("FINGERPRINT " + Build.FINGERPRINT);
		System.out.println("HOST " + Build.HOST);
		System.out.println("ID " + Build.ID);
		System.out.println("MANU " + Build.MANUFACTURER);
		System.out.println("MODEL " + Build.MODEL);
		System.out.println("PRODUCT " + Build.PRODUCT);
		System.out.println("TAGS " + Build.TAGS);
		

		// A plain substring test, so "vfpv3" also matches "vfp"; key 2 and key 3 are only ever set
		// to 1 here, never cleared.
		if (cpuInfo.contains("vfp"))
		{
			nativeProjectCfg(2, 1);
		}
		if (cpuInfo.contains("neon"))
		{
			nativeProjectCfg(3, 1);
		}
		long maxMemory = Runtime.getRuntime().maxMemory();
		long totalMemory = Runtime.getRuntime().totalMemory();
		System.out.println("Free memory=" + maxMemory + " total=" + totalMemory);
		
		return cpuInfo;
    }
    
    /**
     * Passes each result to native code, but drops it once the activity is finishing; the
     * no-argument form reports 0, 0.
     */
    private final class LicenseCallback implements d
    {
		@Override
		public final void a(int responseCode, int errorCode)
    	{
    		if (!isFinishing())
    		{
    			nativePlip(responseCode, errorCode);
    		}
    	}

		@Override
		public final void a()
		{
    		if (!isFinishing())
    		{
    			nativePlip(0,0);
    		}
		}
    }
    
	/**
	 * Called from native code. It builds j from com.android.vending.licensing.a (made from RSA,
	 * deviceID and app_ID_str) and the three period and count values, builds c with j and logid,
	 * then calls a on c with the LicenseCallback created here.
	 */
	public void javaSoundInit(byte[] RSA,
							  String deviceID, 
							  String app_ID_str,
							  String logid, 
							  int validity_period_seconds,
							  int grace_period_seconds,
							  int checks_needed)
	{
	    this.licenseCallback = new LicenseCallback();
	    
		j licensePolicy = new j(this, 
        		new com.android.vending.licensing.a(RSA, deviceID,	app_ID_str), 
        		validity_period_seconds, grace_period_seconds, checks_needed);
            
		licenseChecker = new c(this, licensePolicy, logid, validity_period_seconds, grace_period_seconds, checks_needed);

		// java way to kick off license request:
		licenseChecker.a(this.licenseCallback);
	}
	
	public native void	nativePlip(int param1, int param2);
	
	private native static boolean nativeSetFileSystem(String path, int offset, int length);
    /**
     * Hands native code the package file path plus the asset's byte offset and length in it.
     * openFd only works for assets stored uncompressed in the package. Any exception, such as a
     * missing asset, is swallowed and false is returned.
     */
    private boolean setAssetFileSystem(String filename)
    {
    	boolean result = false;
    	try
    	{
	    	String pkgName = getPackageName();
	       	ApplicationInfo ainfo = getPackageManager().getApplicationInfo(pkgName, 0);
	    	AssetFileDescriptor afd = getAssets().openFd(filename);
	    	
	    	// Offset and length are cast to int, so native code sees them truncated to 32 bits.
	    	result = nativeSetFileSystem(ainfo.sourceDir, (int)afd.getStartOffset(), (int)afd.getLength());
	    	afd.close();
    	}
    	catch (Exception e)
    	{
    	}
    	return result;
    }
    
	/**
	 * Identifies a controller by the String.hashCode of its name, or -1 when no device has that
	 * id. A name whose hash is -1 cannot be told apart from that case.
	 */
	public int javaGetDeviceHash(int deviceId)
	{
		int result = -1;
		InputDevice device = InputDevice.getDevice(deviceId);
		
		if (device != null)
		{
			System.out.println(device.getName() + " " + device.getName().hashCode());
			result = device.getName().hashCode();
		}
		
		return result;
	}

	/**
	 * Returns 1 if InputDevice knows the id, else 0; this says nothing about whether the device is
	 * in use.
	 */
	public int javaGetDeviceActive(int deviceId)
	{
		int result = 0;
		InputDevice device = InputDevice.getDevice(deviceId);
		if (device != null)
		{
			result = 1;
		}
		return result;
	}
	
	public String javaGetModel()
	{
		String model = null;
		try
		{
		    model = android.os.Build.MODEL;
		}
		catch(Exception e)
		{
		}
		return model;
	}
	
	public String javaGetMake()
	{
		String make = null;
		try
		{
			make = android.os.Build.MANUFACTURER;
		}
		catch(Exception e)
		{
		}
		return make;
	}
	
	// builds a device identifier from the device id, SIM serial and Android id
	public String javaGetVolume()
	{
		// Each piece is added with +=, so a null device id, SIM serial or Android id adds the text
		// "null". If the telephony lookup throws, the SIM serial is skipped too, because both
		// calls share one try.
		String volume = "1543";

		try
		{
			TelephonyManager telephony = (TelephonyManager)getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
			volume += telephony.getDeviceId();
			volume += telephony.getSimSerialNumber();
		}
		catch(Exception e)
		{
		}
		
		try
		{
			volume += Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID); 
		}
		catch (Exception e)
		{
		}
		
		return volume;
	}
	
	/**
	 * POSTs the first length bytes of data to url, or makes a GET when length is not above 0. Returns true
	 * only for a 2xx reply; a bad url, an unreachable host or any other reply returns false.
	 */
	public boolean javaHTTPConnection(int type, int length, String url, byte[] data)
	{
		boolean result = false;
		try
		{
			// type is never read.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (length > 0)
			{
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				OutputStream stream = connection.getOutputStream();
				stream.write(data, 0, length);
				stream.close();
			}
			// getResponseCode sends the request if nothing was written yet, so a GET goes out
			// here. A redirect status such as 301 that is not followed counts as failure.
			int status = connection.getResponseCode();
			result = status >= 200 && status < 300;
			connection.disconnect();
		}
		catch (Exception e)
		{
		}
		return result;
	}
	
	/**
	 * Reads a file from the app's private files directory in a single read sized from the channel.
	 * Returns null if the file is missing or any step throws.
	 */
	public byte[] javaReadRMS(String name)
	{
		byte[] data = null;
		try 
		{
			FileInputStream stream = openFileInput( name );
			long size = stream.getChannel().size();
			data = new byte[ (int)size ];
			stream.read( data, 0, (int)size );
			stream.close();
		}
		catch (Exception e) 
		{
		}
		
		return data;
	}
	
	public boolean javaWriteRMS(String name, byte[] data, int length)
	{
		boolean written = false;
		FileOutputStream stream = null;
		try
		{
			// MODE_PRIVATE replaces any existing file of that name.
			stream = openFileOutput(name, Context.MODE_PRIVATE);
			// Throws, and so returns false, if length is negative or larger than data.length; the
			// catch then closes the stream if it was opened.
			stream.write(data, 0, length);
			stream.close();
			written = true;
		}
		catch (Exception e)
		{
			try
			{
				if (stream != null)
				{
					stream.close();
				}
			}
			catch (IOException ioe)
			{
			}
		}
		
		return written;
	}
	
	public void javaWebView(String url)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Ends the whole process at once; the normal activity teardown callbacks do not run.
	 */
	public void javaAppExit() 
	{
		System.exit(0);
	}

	/**
	 * Safe to call more than once: the pool and the players are only created when they are absent.
	 * Every slot's pool id is reset to -1 and its stream id to 0 before loading, so a slot whose
	 * resource id is 0 stays unusable.
	 */
	public void soundLoad()
	{
		if (soundPool == null)
		{
			soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
			int idx = 0;
			for (int i = 0; i < 20; i++)
			{
				soundSlots[idx + 0] = -1;
				soundSlots[idx + 1] = 0;
				if  (soundSlots[idx + 2] != 0)
				{
					soundSlots[idx + 0] = soundPool.load(this, soundSlots[idx + 2], 1);
					System.out.println("loaded sound " + i);
				}
				idx += 4;
			}
		}	

		// MediaPlayer.create returns a player that is already prepared, so soundPlay can start it
		// without calling prepare. If one create throws, the players after it stay null.
		if (players[0] == null)
		{
			try 
			{
				players[0] = MediaPlayer.create(getApplicationContext(), R.raw.theme);
				players[1] = MediaPlayer.create(getApplicationContext(), R.raw.music_skate_out);
				players[2] = MediaPlayer.create(getApplicationContext(), R.raw.music_break1);
				players[3] = MediaPlayer.create(getApplicationContext(), R.raw.music_break2);
				players[4] = MediaPlayer.create(getApplicationContext(), R.raw.music_break3);
				players[5] = MediaPlayer.create(getApplicationContext(), R.raw.music_break4);
				players[6] = MediaPlayer.create(getApplicationContext(), R.raw.newcrowdrep);
				players[7] = MediaPlayer.create(getApplicationContext(), R.raw.players_coming_on_ice);
				players[8] = MediaPlayer.create(getApplicationContext(), R.raw.newcrowdgoal);
				players[9] = MediaPlayer.create(getApplicationContext(), R.raw.newcrowdoh);
				players[10] = MediaPlayer.create(getApplicationContext(), R.raw.newcrowdclap);
				players[11] = MediaPlayer.create(getApplicationContext(), R.raw.newcrowdsing);
			} 
			catch (Exception e)
			{
			}
		}
	}
	
	
	/**
	 * priority is used as a volume percent. loop and channel are not read: music players are
	 * always set to loop, and pool effects use the loop count stored in their slot.
	 */
	public void soundPlay(int sid, int priority, int loop, int channel)
	{
		int player = convertSidToMusicID(sid);
		if (player != -1)
		{
			if (players[player] != null)
			{
				musicVolumes[player] = priority;
				soundVol(sid, priority);
				players[player].seekTo(0);
				players[player].setLooping(true);
				
				if (asyncPrepare)
				{
					if (playbackReady)
					{
						players[player].start();
					}
				}
				else
				{
					players[player].start();
				}
			}
		}
    	else
    	{
    		// Each slot takes four ints, so sid 3 starts at index 12: pool id at 12, stream id at
    		// 13, resource at 14, loop count at 15.
    		int slot = sid << 2;
    		if (soundPool != null && sid >= 0 && sid < 20 && soundSlots[slot+0] >= 0)
    		{
    			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    			// Scales by the stream's current level. For example, level 10 of 15 with priority
    			// 80 gives 10/15*80/100 ≈ 0.533.
    			float volFloat = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * priority / 100.0f;
    			// The stream id is stored so that pause, resume, stop and volume calls can target
    			// this playback; a later play of the same sid overwrites it.
    			soundSlots[slot + 1] = soundPool.play(soundSlots[slot + 0], volFloat, volFloat, 1, 
							soundSlots[slot + 3], 1.0f);
    		}
    	}
		
	}

	public void soundPauseAll()
	{
		if (soundPool != null)
		{
			int idx = 0;
			for (int i = 0; i < 20; i++)
			{
				// A stream id of 0 marks a slot that has no live playback, so it is skipped.
				if (soundSlots[idx + 0] >= 0 && soundSlots[idx + 1] != 0)
				{
					soundPool.pause(soundSlots[idx + 1]);
				}
				idx += 4;
			}
		}
		
		for (int i = 0; i < 12; i++)
		{
			if (players[i] != null)
			{
				// A player is only marked paused when it is playing with a nonzero volume, so
				// soundResumeAll will not restart tracks that were silent or idle.
				if (players[i].isPlaying() && musicVolumes[i] > 0)
				{
					players[i].pause();
					pausedFlags[i] = true;
				}
				else
				{
					pausedFlags[i] = false;
				}
			}
		}
	}
	
	public void soundResumeAll()
	{
		if (soundPool != null)
		{
			int idx = 0;
			for (int i = 0; i < 20; i++)
			{
				if (soundSlots[idx + 0] >= 0 && soundSlots[idx + 1] != 0)
				{
					soundPool.resume(soundSlots[idx + 1]);
				}
				idx += 4;
			}
		}
		
		for (int i = 0; i < 12; i++)
		{
			if (players[i] != null && pausedFlags[i])
			{
				players[i].start();
			}
			// Flags are cleared even when nothing was restarted, so a second resume does nothing.
			pausedFlags[i] = false;
		}
	}
	
	/**
	 * Reverse lookup in soundIdMap: player index 6 gives sid 105, and an index with no entry gives
	 * -1.
	 */
	public int convertMusicIDToSid(int mid)
	{
		for (int i = 0; i < 12; i++)
		{
			if (TouchpadNAActivity.soundIdMap[i*2+1] == mid)
			{
				return TouchpadNAActivity.soundIdMap[i*2];
			}
		}
		return -1;
	}

	/**
	 * Forward lookup in soundIdMap: sid 105 gives player 6. Any sid outside 99 to 110 gives -1,
	 * which sends callers to the SoundPool path.
	 */
	public int convertSidToMusicID(int sid)
	{
		for (int i = 0; i < 12; i++)
		{
			if (TouchpadNAActivity.soundIdMap[i*2] == sid)
			{
				return TouchpadNAActivity.soundIdMap[i*2+1];
			}
		}
		return -1;
	}
	
	public void soundStopAll()
	{
		if (soundPool != null)
		{
			int idx = 0;
			for (int i = 0; i < 20; i++)
			{
				if (soundSlots[idx + 0] >= 0 && soundSlots[idx + 1] != 0)
				{
					soundPool.stop(soundSlots[idx + 1]);
					// Clearing the stream id makes later pause and resume loops skip this slot.
					soundSlots[idx + 1] = 0;
				}
				idx += 4;
			}
		}
		for (int i = 0; i < 12; i++)
		{
			if (players[i] != null)
			{
				musicVolumes[i] = 0;
				// Goes through the sid so that soundStop also prepares the player again for the
				// next soundPlay.
				soundStop(convertMusicIDToSid(i));
			}
		}
	}
	
	/**
	 * Unloads every loaded effect and releases the pool, so soundLoad will build a new one. The
	 * music players are only stopped and re-prepared here, not released.
	 */
	public void soundUnload()
	{
		int idx = 0;
		if (soundPool != null)
		{
			for (int i = 0; i < 20; i++)
			{
				if (soundSlots[idx + 0] >= 0)
				{
					soundPool.unload(soundSlots[idx+0]);
					soundSlots[idx+0] = -1;
				}
				idx += 4;
			}
			
			soundPool.release();
			soundPool = null;
		}

		for (int i = 0; i < 12; i++)
		{
			if (players[i] != null)
			{
				soundStop(convertMusicIDToSid(i));
			}
		}
		
	}
	
	public void soundStop(int sid)
	{
		int player = convertSidToMusicID(sid);
		if (player != -1 && players[player] != null)
		{
			// musicVolumes is zeroed so that soundPauseAll will not mark this player as paused.
			musicVolumes[player] = 0;
			// A stopped MediaPlayer must be prepared again before start works, so both branches
			// below prepare it.
			players[player].stop();
			
			if (asyncPrepare)
			{
				try
				{
					players[player].prepareAsync();
					// In async mode playback stays blocked until the prepared listener sets
					// playbackReady again.
					playbackReady = false;
				}
				catch (IllegalStateException ise)
				{
					System.err.println("soundStop ise: " + ise.getMessage());
				}
			}
			else
			{
				try
				{
					players[player].prepare();
				}
				catch (IOException ioe)
				{
					System.err.println("soundStop ioe: " + ioe.getMessage());
				}
				catch (IllegalStateException ise)
				{
					System.err.println("soundStop ise: " + ise.getMessage());
				}
			}
		}
		else
		{
    		// Stops the last stream recorded for the slot but leaves the stored stream id in
    		// place.
    		int slot = sid << 2;
    		if (soundPool != null && sid >= 0 && sid < 20 && soundSlots[slot+0] >= 0)
    		{
    			soundPool.stop(soundSlots[slot+1]);
    		}
		}
	}
	
	public void soundVol(int sid, int volume) 
	{
		int player = convertSidToMusicID(sid);
		if (player != -1)
		{
			if (players[player] != null)
			{
				// Only the upper bound is clamped: 150 becomes 1.0, while 50 becomes 0.5.
				float volFloat = volume / 100.0f;
				if (volFloat > 1.0f)
					volFloat = 1.0f;
				musicVolumes[player] = volume;
				players[player].setVolume(volFloat, volFloat);
			}
		}
		else
		{
    		int slot = sid << 2;
    		if (soundPool != null && sid >= 0 && sid < 20 && soundSlots[slot+0] >= 0)
    		{
    			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    			// Same scaling as soundPlay; it applies to the slot's last stream id, which does
    			// nothing if that stream has already ended.
    			float volFloat = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume / 100.0f;
    			soundPool.setVolume(soundSlots[slot+1], volFloat, volFloat);
    		}
		}
	}

	private boolean asyncPrepare = false;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	/**
	 * Only read when asyncPrepare is true; it gates start in soundPlay.
	 */
	boolean playbackReady = false;


	public boolean isDefaultDeviceOrientationLandscape()
	{
	    final WindowManager wm = (WindowManager)  getSystemService(Context.WINDOW_SERVICE);
	    int rotation = wm.getDefaultDisplay().getOrientation();
	    boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	    // True when the device's natural orientation is landscape. For example, rotation 0 with a
	    // landscape configuration gives true, and rotation 90 with a portrait configuration also
	    // gives true.
	    return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) == landscape;
	}
	
	public void checkSlider()
	{
		// Resets key 5 to 0, the same value onCreate sends.
		nativeProjectCfg(5, 0);
	}
	
	static 
	{
        // Runs when the class loads, before onCreate, so the native methods are bound before their
        // first call.
        System.loadLibrary("hockeynations2011");
    }
	
	public native static void nativeProjectCfg(int key, int value);
}
