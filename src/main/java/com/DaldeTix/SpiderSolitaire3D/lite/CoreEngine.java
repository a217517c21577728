/*
 * Draws the game through a CoreRenderer and sends every touch's masked action and coordinates to
 * nativeTouch; the first touch while BambooEngine.mFirstTouch is set also clears that flag and
 * hides the system UI.
 */
package com.DaldeTix.SpiderSolitaire3D.lite;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class CoreEngine extends GLSurfaceView
{
	public CoreEngine(Context context)
	{
		super(context);
		setRenderer(new CoreRenderer(context));
	}

	@Override public boolean onTouchEvent(MotionEvent event)
	{
		if (BambooEngine.mFirstTouch)
		{
			BambooEngine.mFirstTouch = false;
			BambooEngine.hideSystemUI();
		}
		nativeTouch(event.getActionMasked(), event.getX(), event.getY());
		// Returning true claims the gesture, so the move and up events after a down keep arriving
		// here.
		return true;
	}

	private static native void nativeTouch(int action, float x, float y);
}
