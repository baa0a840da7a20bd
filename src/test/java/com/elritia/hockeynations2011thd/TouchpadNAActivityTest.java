/*
 * Drives each service the activity offers its native engine under Robolectric and checks the
 * results, either as return values, as Robolectric shadow state, or as lines the activity prints
 * to System.out. Before each test, that stream is redirected into a buffer and the activity is
 * built, so every test starts with a fresh, resumed activity and an empty-or-launch-filled
 * capture. Private fields for the players and the sound pool are read by reflection. Sounds must
 * be loaded before they are played, stopped or reloaded.
 */
package com.elritia.hockeynations2011thd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.hardware.input.InputManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.InputDevice;
import android.view.Surface;

import com.android.vending.licensing.c;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Each service the activity gives the engine, run in Robolectric; the engine stand-in's lines are read off System.out. */
@RunWith(RobolectricTestRunner.class)
public class TouchpadNAActivityTest
{
	/**
	 * Receives everything printed to System.out, so assertions can search for the engine's lines;
	 * reset() clears it between phases of a test.
	 */
	private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
	private PrintStream systemOut;
	private TouchpadNAActivity activity;

	@Before
	public void launch()
	{
		// With a 1000 ms duration, players can prepare; a provider returning null makes loading
		// fail instead.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		systemOut = System.out;
		// Autoflush makes each line readable from the buffer at once; the redirect must come
		// before setup, or the launch lines are missed.
		System.setOut(new PrintStream(engine, true));
		activity = Robolectric.buildActivity(TouchpadNAActivity.class).setup().get();
	}

	@After
	public void restoreOut()
	{
		// Restores the real stream, so output after the test does not land in this instance's
		// buffer.
		System.setOut(systemOut);
	}

	private MediaPlayer music(int id)
	{
		// Reads the private array by its field name, so renaming "players" in the activity breaks
		// these helpers; slot 0 belongs to sound id 99 and slot 11 to id 110, as the tests below
		// use them.
		return ((MediaPlayer[]) ReflectionHelpers.getField(activity, "players"))[id];
	}

	private ShadowSoundPool pool()
	{
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	@Test
	public void launchHandsTheEngineItsKeysAndTheAssetRange() throws Exception
	{
		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(TouchpadNAActivity.class.getName(), launcher.getComponent().getClassName());
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		String lines = engine.toString();
		assertTrue(lines.contains("nativeProjectCfg 1 0\n") && lines.contains("nativeProjectCfg 4 0\n")
				&& lines.contains("nativeProjectCfg 5 0\n"));
		// The expected offset and length come from the same asset the activity opens inside the
		// packaged resources, so the test does not depend on their actual values.
		AssetFileDescriptor asset = activity.getAssets().openFd("packres.png");
		assertTrue(lines.contains("nativeSetFileSystem " + new File("target/resources.ap_").getAbsolutePath() + " "
				+ asset.getStartOffset() + " " + asset.getLength() + " read png\n"));
	}

	@Test
	public void licenceRefusalReachesTheEngineUntilTheActivityFinishes()
	{
		// The licence checker here always answers with c.REFUSED and error 0, which the activity
		// passes on as a plip line.
		activity.javaSoundInit(new byte[] { 1, 2, 3 }, "device", "app", "log", 60, 60, 1);
		assertTrue(engine.toString().contains("nativePlip " + c.REFUSED + " 0\n"));
		activity.finish();
		engine.reset();
		activity.javaSoundInit(new byte[] { 1, 2, 3 }, "device", "app", "log", 60, 60, 1);
		// Once finished, the same call yields no plip line at all.
		assertFalse(engine.toString().contains("nativePlip"));
	}

	@Test
	public void saveDataKeepsTheGivenLength()
	{
		// Only the first two of three bytes are kept, because the third argument sets the length;
		// an unknown slot reads back null.
		assertTrue(activity.javaWriteRMS("slot", new byte[] { 1, 2, 3 }, 2));
		assertArrayEquals(new byte[] { 1, 2 }, activity.javaReadRMS("slot"));
		assertNull(activity.javaReadRMS("never"));
	}

	@Test
	public void deviceIdentity()
	{
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("dev");
		shadowOf(telephony).setSimSerialNumber("sim");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
		assertEquals(Build.MODEL, activity.javaGetModel());
		assertEquals(Build.MANUFACTURER, activity.javaGetMake());
		// The expected value is the fixed prefix followed by the device id, the SIM serial and the
		// Android ID, in that order.
		assertEquals("1543devsimaid", activity.javaGetVolume());
	}

	@Test
	public void controllers()
	{
		InputDevice pad = ShadowInputDevice.makeInputDeviceNamed("pad");
		shadowOf((InputManager) activity.getSystemService(Context.INPUT_SERVICE)).addInputDevice(pad);
		// A known device hashes to its name's hashCode and counts as active; an unknown id gives
		// -1 and 0.
		assertEquals("pad".hashCode(), activity.javaGetDeviceHash(pad.getId()));
		assertEquals(1, activity.javaGetDeviceActive(pad.getId()));
		assertEquals(-1, activity.javaGetDeviceHash(pad.getId() + 1));
		assertEquals(0, activity.javaGetDeviceActive(pad.getId() + 1));
	}

	@Test
	public void webPageOpensAView()
	{
		activity.javaWebView("http://example.invalid/page");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.invalid/page"), started.getData());
	}

	@Test
	public void soundEffectsPlayScaledByTheMusicStream()
	{
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		activity.soundLoad();
		activity.soundPlay(3, 60, 0, 0);
		activity.soundPlay(20, 60, 0, 0);
		// The expected 0.4 follows from the stream volume set above, so changing that volume
		// changes the expectation.
		assertEquals(0.4f, pool().getResourcePlaybacks(R.raw.puck_drop).get(0).leftVolume, 0.001f);
		assertFalse(pool().wasResourcePlayed(R.raw.puck_hit1));
	}

	@Test
	public void musicLoopsAtItsVolumeAndStopsPrepared()
	{
		// With no media info, loading leaves slot 1 null, and stopping id 100 must still not
		// throw.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		activity.soundLoad();
		assertNull(music(1));
		activity.soundStop(100);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		activity.soundLoad();
		activity.soundPlay(99, 60, 0, 0);
		MediaPlayer theme = music(0);
		assertTrue(theme.isPlaying() && theme.isLooping());
		// A volume of 60 plays at 0.6, and 150 is held at 1.0, so volumes top out there.
		assertEquals(0.6f, shadowOf(theme).getLeftVolume(), 0.001f);
		activity.soundVol(99, 150);
		assertEquals(1.0f, shadowOf(theme).getLeftVolume(), 0.001f);
		activity.soundStop(99);
		// Stopping leaves the player prepared rather than released, so it can be played again.
		assertEquals(State.PREPARED, shadowOf(theme).getState());
	}

	@Test
	public void resumeAllResumesEveryPausedPlayer()
	{
		activity.soundLoad();
		activity.soundPlay(99, 60, 0, 0);
		activity.soundPlay(110, 60, 0, 0);
		activity.soundPauseAll();
		activity.soundResumeAll();
		assertTrue(music(0).isPlaying() && music(11).isPlaying());
		// Only players that were playing are resumed; slot 1 was never started and stays silent.
		assertFalse(music(1).isPlaying());
	}

	@Test
	public void stopAllAndReloadingSounds()
	{
		activity.soundLoad();
		activity.soundPlay(99, 60, 0, 0);
		activity.soundStopAll();
		assertEquals(State.PREPARED, shadowOf(music(0)).getState());
		// Unloading and loading again gives a pool that plays effects again.
		activity.soundUnload();
		activity.soundLoad();
		activity.soundPlay(3, 60, 0, 0);
		assertTrue(pool().wasResourcePlayed(R.raw.puck_drop));
	}

	@Test
	public void screenFacts()
	{
		assertFalse(activity.isDefaultDeviceOrientationLandscape());
		// Turning the default display to 90 degrees flips the orientation answer.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		assertTrue(activity.isDefaultDeviceOrientationLandscape());
		engine.reset();
		activity.checkSlider();
		// checkSlider prints exactly one line, the same config 5 line seen at launch.
		assertEquals("nativeProjectCfg 5 0\n", engine.toString());
	}

	@Test
	public void webRequestPostsTheGivenBytesAndAnswersTheStatus() throws Exception
	{
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		// Port 0 lets the system pick a free port, which is read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().transferTo(received);
			// Only /save answers 200, so the second call sees 404 and returns false; -1 sends no
			// body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/save") ? 200 : 404, -1);
			exchange.close();
		});
		server.start();
		String root = "http://127.0.0.1:" + server.getAddress().getPort();
		try
		{
			assertTrue(activity.javaHTTPConnection(0, 3, root + "/save", new byte[] { 1, 2, 3, 4 }));
			// The length argument of 3 limits the posted body to the first three of four bytes.
			assertArrayEquals(new byte[] { 1, 2, 3 }, received.toByteArray());
			assertFalse(activity.javaHTTPConnection(0, 0, root + "/missing", null));
		}
		finally
		{
			// The server is stopped even when an assertion fails, so its port and thread are
			// freed.
			server.stop(0);
		}
	}
}
