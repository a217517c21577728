package com.DaldeTix.SpiderSolitaire3D.lite;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class CoreRenderer implements GLSurfaceView.Renderer { 
	Context m_Activity;
	
	public CoreRenderer(Context activity) {
		m_Activity = activity;
	}
	
	@Override public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		nativeRenderReset();
		nativeRenderReloadTextures();
	}
	
	@Override public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		if (m_Activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			hQQx2Rg2ASVywZP9(w, h);
			nativeResize(w, h);
		}
		else
		{
			hQQx2Rg2ASVywZP9(h, w);
			nativeResize(h, w);
		}
	}
	
	@Override public void onDrawFrame(GL10 gl)
	{
		nativeRender();
	}
	
	private static native void hQQx2Rg2ASVywZP9(int x, int y);
	private static native void nativeRender();
	private static native void nativeRenderReloadTextures();
	private static native void nativeRenderReset();
	private static native void nativeResize(int x, int y);
}
