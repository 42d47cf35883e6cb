/*
 * A full-screen NativeActivity that installs a CryPlayer view as its content and forwards
 * lifecycle, configuration, focus and input events to it. The player is created in onCreate, and
 * every later handler except setPermissionState dereferences mCryPlayer without a null check, so
 * they rely on onCreate having run.
 */
package com.pelnefen.player;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class CryPlayerNativeActivity extends NativeActivity {
	public CryPlayer mCryPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this precedes super.onCreate
		// and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// Passing null releases NativeActivity's hold on the window surface, so the CryPlayer view
		// set below can draw into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mCryPlayer = new CryPlayer(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mCryPlayer);
		mCryPlayer.requestFocus();
		
	}
	
	/**
	 * This is the only forwarding method that tolerates a missing player; it does nothing if
	 * mCryPlayer is null.
	 */
	protected void setPermissionState(boolean state) {
		if(mCryPlayer != null) {
			mCryPlayer.setPermissionState(state);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The player is told to quit before the base activity tears down.
		mCryPlayer.quit();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mCryPlayer.pause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mCryPlayer.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mCryPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mCryPlayer.windowFocusChanged(hasFocus);
	}

	public void exitGame(){

	}

	// Multi-key events go straight to the player; all others take the normal dispatch path.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_MULTIPLE){
			return mCryPlayer.injectEvent(event);
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		System.out.println("M1 TEST onKeyUp 1");
		// The player's return value tells the framework whether the key was consumed.
		return mCryPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		System.out.println("M1 TEST onKeyDown 1");
		return mCryPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		System.out.println("M1 TEST onTouchEvent 1");
		return mCryPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		System.out.println("M1 TEST onGenericMotionEvent 1");
		return mCryPlayer.injectEvent(event);
	}

	/**
	 * The runnable is handed to the player, which decides how it reaches its GL thread.
	 */
	public void runOnGLThread(Runnable r){
		mCryPlayer.runOnGLThread(r);
	}
}
