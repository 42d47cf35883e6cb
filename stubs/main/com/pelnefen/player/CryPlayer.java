// Stand-in for the engine's player view (a renderer, not rebuilt): a plain view with a solid
// background that logs what the activity hands it. There is no GL thread here, so runOnGLThread
// queues the work on the main looper, where it runs later in the order it was queued.
package com.pelnefen.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class CryPlayer extends View {
    private static final String TAG = "CryPlayer";
    private final Handler glQueue = new Handler(Looper.getMainLooper());

    public CryPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 64, 96));
        setFocusable(true);
    }

    public void setPermissionState(boolean state) {
        Log.i(TAG, "setPermissionState " + state);
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public void runOnGLThread(Runnable r) {
        glQueue.post(r);
    }
}
