/*
 * Game activity that relays its lifecycle and system callbacks to Sdkmy. Each hook lets
 * CryPlayerNativeActivity handle the event first, then passes the activity and the same arguments
 * to the Sdkmy method of the same name; only onDestroy calls Sdkmy first. onCreate starts Sdkmy
 * with init and then onCreate, whose success callback writes the "sdk inited" line that the tests
 * count to tell whether the SDK came up.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.cl.plugin.Sdkmy;
import com.pelnefen.player.CryPlayerNativeActivity;

/**
 * The game activity. It joins Sdkmy to the host: Sdkmy is set up in onCreate and every lifecycle
 * and event hook that Sdkmy offers is forwarded to it.
 */
public class Cocos2dxActivity extends CryPlayerNativeActivity {
    /**
     * The tests count "sdk inited" lines under this exact tag through Game.count, so renaming it
     * breaks those checks.
     */
    private static final String TAG = "Cocos2dxActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Sdkmy.init(this);
        // The callback only logs: AppStartTest expects exactly one such line after the player
        // agrees to the privacy dialog, and BeforeInitTest expects none after a refusal.
        Sdkmy.onCreate(this, new Sdkmy.OnSdkInited() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "sdk inited");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdkmy.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdkmy.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdkmy.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdkmy.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdkmy.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Sdkmy gets its destroy hook before the superclass tears the activity down, the reverse
        // of the order every other hook here uses.
        Sdkmy.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdkmy.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdkmy.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Sdkmy.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Sdkmy.onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Sdkmy.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Sdkmy.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
