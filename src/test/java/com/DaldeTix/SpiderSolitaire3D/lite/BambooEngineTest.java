/*
 * Robolectric tests that start BambooEngine from the package's launch intent and drive it through
 * lifecycle steps, sensors, keys, back presses, touches, the renderer, package checks, the plug-in
 * and store links. Each test clears ShadowLog before the step it checks, then compares the
 * messages logged under the Engine tag in order, so any extra, missing or reordered call fails.
 * Sensors added to the shared shadow before launch decide whether a listener is registered.
 */
package com.DaldeTix.SpiderSolitaire3D.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BambooEngineTest
{
	/**
	 * Compared by equality with the decor view's visibility, so one flag too many or too few
	 * fails.
	 */
	private static final int HIDDEN_UI = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

	/**
	 * Sensors must be added here before launch, because only sensors present at launch get a
	 * listener.
	 */
	private final ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
	private ActivityController<BambooEngine> controller;
	private BambooEngine activity;

	/**
	 * setup runs create, start and resume; the controller is kept so tests can drive later
	 * lifecycle steps.
	 */
	private void launch()
	{
		controller = Robolectric.buildActivity(BambooEngine.class, Launcher.launchIntent()).setup();
		activity = controller.get();
	}

	/**
	 * Messages only, oldest first, so tests can compare whole call sequences.
	 */
	private static List<String> logged(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * The view the activity set as its content is the first child of android.R.id.content.
	 */
	private View gameView()
	{
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test public void launchLoadsEngineAndShowsGameFullScreen()
	{
		launch();
		// With no accelerometer present, no listener is registered.
		assertFalse(sensors.hasListener(activity));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Cleared so that get(0) below reads the first entry from the second launch only.
		ShadowLog.clear();
		launch();
		assertTrue(sensors.hasListener(activity));
		assertEquals("nativeLoad " + activity.getFilesDir() + " " + activity.getPackageCodePath(), logged("Engine").get(0));
		assertTrue(gameView() instanceof CoreEngine);
		assertTrue(shadowOf(activity.getWindow()).getFlag(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertEquals(HIDDEN_UI, activity.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test public void launchBroughtToFrontFinishesWithoutEngine()
	{
		Intent intent = Launcher.launchIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// A launch intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT is expected to finish in create
		// and to log nothing under Engine, not even nativeLoad.
		assertTrue(Robolectric.buildActivity(BambooEngine.class, intent).create().destroy().get().isFinishing());
		assertTrue(logged("Engine").isEmpty());
	}

	@Test public void lifecycleAndQuitCallReachEngine()
	{
		launch();
		ShadowLog.clear();
		// Stop logs nothing; this chain is expected to give one nativeOnPause and three
		// nativeOnResume entries.
		controller.pause().stop().restart().resume();
		// Lew922hV4zuhezV is expected to finish the activity and log nativeOnDestroy.
		activity.Lew922hV4zuhezV();
		assertTrue(activity.isFinishing());
		assertEquals(List.of("nativeOnPause", "nativeOnResume", "nativeOnResume", "nativeOnResume", "nativeOnDestroy"), logged("Engine"));
	}

	@Test public void accelerometerReachesEngineOtherSensorsNot()
	{
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		launch();
		controller.pause();
		// Pausing is expected to drop the listener, and resuming to register it again.
		assertFalse(sensors.hasListener(activity));
		controller.resume();
		ShadowLog.clear();
		// Each axis is expected to be logged at a tenth of its value with two decimals: 9.8
		// becomes 0.98 and 1 becomes 0.10.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { 9.8f, 0f, 1f }).build());
		// A gyroscope event must log nothing; only the accelerometer reaches the engine.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE), new float[] { 1f, 1f, 1f }).build());
		assertEquals(List.of("nativeSensor 0.98 0.00 0.10"), logged("Engine"));
	}

	@Test public void keysReachEngine()
	{
		launch();
		ShadowLog.clear();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		// 29 is KeyEvent.KEYCODE_A; down and up go to separate native calls.
		assertEquals(List.of("nativeKeyDown 29", "nativeKeyUp 29"), logged("Engine"));
	}

	@Test public void backTwiceWithinTwoSecondsExits()
	{
		launch();
		activity.onBackPressed();
		assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
		// After exactly two seconds the next press counts as a first press again: it shows a
		// second toast and does not finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());
		// Pressed right after the previous press, inside the window, so the activity finishes and
		// the engine is destroyed.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertTrue(logged("Engine").contains("nativeOnDestroy"));
	}

	@Test public void touchReachesEngineAndFirstTouchHidesSystemUi()
	{
		launch();
		ShadowLog.clear();
		View decor = activity.getWindow().getDecorView();
		// Visibility is reset to 0 before each touch to see whether that touch hides the UI again.
		decor.setSystemUiVisibility(0);
		gameView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
		assertFalse(BambooEngine.mFirstTouch);
		assertEquals(HIDDEN_UI, decor.getSystemUiVisibility());
		decor.setSystemUiVisibility(0);
		// mFirstTouch is now false, so this touch must leave the visibility at 0.
		gameView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 20f, 0));
		assertEquals(0, decor.getSystemUiVisibility());
		// Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP, with coordinates at two
		// decimals.
		assertEquals(List.of("nativeTouch 0 10.00 20.00", "nativeTouch 1 10.00 20.00"), logged("Engine"));
	}

	@Test public void rendererHandsSurfaceAndFramesToEngine()
	{
		CoreRenderer renderer = new CoreRenderer(RuntimeEnvironment.getApplication());
		// Called directly with null GL objects; the expected log shows the renderer passes none of
		// them to the engine.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
		// Switches the configuration to landscape between the two size changes.
		RuntimeEnvironment.setQualifiers("+land");
		renderer.onSurfaceChanged(null, 800, 480);
		renderer.onDrawFrame(null);
		// Both size changes are expected to log 800 480, even the first, portrait 480 by 800 call.
		assertEquals(List.of("nativeRenderReset", "nativeRenderReloadTextures", "hQQx2Rg2ASVywZP9 800 480", "nativeResize 800 480",
			"hQQx2Rg2ASVywZP9 800 480", "nativeResize 800 480", "nativeRender"), logged("Engine"));
	}

	@Test public void packageCheckTellsInstalledFromMissing()
	{
		launch();
		PackageInfo other = new PackageInfo();
		other.packageName = "other";
		// Only a package installed in the shadow package manager is reported as present.
		shadowOf(activity.getPackageManager()).installPackage(other);
		assertTrue(activity.tjRxkrGaBYk56PMZ("other"));
		assertFalse(activity.tjRxkrGaBYk56PMZ("missing"));
	}

	@Test public void pluginIsHandedToEngineAndRunsWithActivity()
	{
		launch();
		activity.bv3XJafrtRWV7x9Bd8EjztbXXss43ueU(activity.getFilesDir() + "/plugin.dex");
		// The plug-in is expected to be built once, run twice with this activity, and its class
		// name handed to the engine.
		activity.N9yN92S9GTcdS9nEQ5sEX8Fr96SVQEbr();
		assertTrue(logged("Engine").contains("yXxC2FvzupA6vs48Z9CHQcXU3m8qnxyP bk37My5G9G64kVkJtL8PUUAnCuvvEBM4"));
		assertEquals(List.of("created", "runs with " + activity, "runs with " + activity), logged("Plugin"));
	}

	@Test public void storePageFallsBackToSecondAddress()
	{
		launch();
		// With activities unchecked, the first, market address is started as given.
		activity.J5PmuytWEHh4Vvvg("market://x", "https://x");
		assertEquals("market://x", shadowOf(activity).getNextStartedActivity().getDataString());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://x")), browser);
		// checkActivities(true) makes starting an unresolvable intent throw, so the market link
		// now fails and the https address, which has a resolver, is started instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.J5PmuytWEHh4Vvvg("market://x", "https://x");
		assertEquals("https://x", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
