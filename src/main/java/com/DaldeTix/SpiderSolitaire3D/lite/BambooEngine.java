package com.DaldeTix.SpiderSolitaire3D.lite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class BambooEngine extends Activity implements SensorEventListener
{
	private static BambooEngine m_Activity = null;
	public static boolean mFirstTouch = true;
	private SensorManager mSensorManager = null;
	private float mSensorX = 0.0f;
	private float mSensorY = 0.0f;
	private float mSensorZ = 0.0f;
	private GLSurfaceView mGLView = null;

	boolean doubleBackToExitPressedOnce = false; 

	Class<?> pluginClass = null;
	Object pluginObject = null;
	Method pluginMethod = null;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Finish when the launch only brought an existing task to the front
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
		{
			finish();
		}
		else
		{
			m_Activity = this;
			
			hideSystemUI();
			
			File dataDir = getFilesDir();
			nativeLoad(dataDir.toString(), m_Activity.getApplication().getPackageCodePath());
			
			getIntent().setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
		
			// Setup sensor
			mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
			if (mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0)
			{
				Sensor sensor = mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
				mSensorManager.registerListener(m_Activity, sensor, SensorManager.SENSOR_DELAY_FASTEST);
			}

			mGLView = new CoreEngine(m_Activity);
			setContentView(mGLView);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override public void onSensorChanged(SensorEvent event)
	{
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			mSensorX = event.values[0] / 10.0f;
			mSensorY = event.values[1] / 10.0f;
			mSensorZ = event.values[2] / 10.0f;
			nativeSensor(mSensorX, mSensorY, mSensorZ);
		}
	}

	@Override protected void onPause() { super.onPause(); mSensorManager.unregisterListener(this); mGLView.onPause(); nativeOnPause(); getIntent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); }
	@Override protected void onResume() { super.onResume(); if (mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) mSensorManager.registerListener(this, mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0), SensorManager.SENSOR_DELAY_FASTEST); mGLView.onResume(); nativeOnResume(); mFirstTouch = true; hideSystemUI(); }
	@Override protected void onDestroy() { super.onDestroy(); if (m_Activity == this) { nativeOnDestroy(); finish(); android.os.Process.killProcess(android.os.Process.myPid()); } }
	@Override protected void onStart() { super.onStart(); mGLView.onResume(); nativeOnResume(); mFirstTouch = true; hideSystemUI(); }
	@Override protected void onStop() { super.onStop(); }
	@Override protected void onRestart() { super.onRestart(); mGLView.onResume(); nativeOnResume(); mFirstTouch = true; hideSystemUI(); }

	@Override public void onBackPressed()
	{
		if (doubleBackToExitPressedOnce)
		{
			nativeOnDestroy();
			super.onBackPressed();
		}
		else
		{
			doubleBackToExitPressedOnce = true;
			Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();

			new Handler().postDelayed(new Runnable()
			{ 

				@Override public void run()
				{
					doubleBackToExitPressedOnce = false;
				} 

			}, 2000); 
		}
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		nativeKeyDown(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		nativeKeyUp(keyCode);
		return super.onKeyUp(keyCode, event); 
	}

	public void Lew922hV4zuhezV() { onDestroy(); }

	public boolean tjRxkrGaBYk56PMZ(String pName)
	{
		PackageManager packageManager = m_Activity.getPackageManager();
		boolean packageInstalled = false;
		try
		{
			packageManager.getPackageInfo(pName, 0);
			packageInstalled = true;
		}
		catch (PackageManager.NameNotFoundException e) {
		}

		return packageInstalled;
	}

	public void bv3XJafrtRWV7x9Bd8EjztbXXss43ueU(String file)
	{
		File dexOutputDir = getDir("dex", Context.MODE_PRIVATE);
		DexClassLoader classloader = new DexClassLoader(file, dexOutputDir.getAbsolutePath(), null, getClassLoader());

		try {
			pluginClass = classloader.loadClass("bk37My5G9G64kVkJtL8PUUAnCuvvEBM4");
			pluginObject = pluginClass.newInstance();
			pluginMethod = pluginClass.getMethod("kQt5MCvNn23VDR4cZCDhTRdGw4SFVSpS", Activity.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		yXxC2FvzupA6vs48Z9CHQcXU3m8qnxyP(pluginClass);
		try {
			pluginMethod.invoke(pluginObject, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void N9yN92S9GTcdS9nEQ5sEX8Fr96SVQEbr()
	{
		try {
			pluginMethod.invoke(pluginObject, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void hideSystemUI()
	{
		if (m_Activity != null)
			m_Activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN );
			
	}
	
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }

	public void J5PmuytWEHh4Vvvg(String packageS, String packageF)
	{
		try {
			Intent intentMarket = new Intent(Intent.ACTION_VIEW);
			intentMarket.setData(Uri.parse(packageS));
			startActivity(intentMarket); 
		} catch (ActivityNotFoundException e) {
			Intent intentBrowser = new Intent(Intent.ACTION_VIEW);
			intentBrowser.setData(Uri.parse(packageF));
			startActivity(intentBrowser);
		}
	}

	static { System.loadLibrary("SolitaireSuperstars"); }

	private static native void nativeLoad(String path, String apkLocation);
	private static native void nativeOnPause();
	private static native void nativeOnResume();
	private static native void nativeOnStop();
	private static native void nativeOnDestroy();
	private static native void nativeKeyDown(int keyCode);
	private static native void nativeKeyUp(int keyCode);
	private static native void nativeSensor(float x, float y, float z);
	private static native void yXxC2FvzupA6vs48Z9CHQcXU3m8qnxyP(Class cls);
}
