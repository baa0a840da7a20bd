package com.elritia.hockeynations2011thd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric, standing in for Android, launches the manifest's launcher
 * activity through create, start and resume. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void launch() throws Exception
	{
		Application application = RuntimeEnvironment.getApplication();
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(activity, intent).create().start().resume();
	}
}
