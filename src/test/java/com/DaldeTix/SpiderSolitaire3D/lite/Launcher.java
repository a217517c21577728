/*
 * Gives the tests the intent that the package manager returns as this package's launch intent, and
 * holds one smoke test that runs BambooEngine through full setup with it.
 */
package com.DaldeTix.SpiderSolitaire3D.lite;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game from its launch intent, Robolectric as the device. */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	static Intent launchIntent()
	{
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	@Test public void start()
	{
		Robolectric.buildActivity(BambooEngine.class, launchIntent()).setup();
	}
}
