package com.cl.c3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app the way the device does, and reads what reaches Lua. */
final class Game {
    static final int LUA_HANDLE = 7;

    /** The manifest's launcher activity, then the game activity that it opens. */
    static ActivityController<Cocos2dxActivity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Log.i("Start", launcherClass.getName() + " finishing=" + splash.isFinishing()
                + " opened " + next.getComponent().getClassName());
        return Robolectric.buildActivity(Cocos2dxActivity.class, next).setup();
    }

    /** Clicks a button of the dialog on top, then lets the main looper run what that posted. */
    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static ActivityController<Cocos2dxActivity> launchAgreed() throws ClassNotFoundException {
        ActivityController<Cocos2dxActivity> game = launch();
        click(DialogInterface.BUTTON_POSITIVE);
        return game;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every JSON delivered to Lua so far, in order; each must have gone to LUA_HANDLE. */
    static List<JSONObject> lua() throws JSONException {
        idle();
        List<JSONObject> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
            String[] parts = item.msg.split(" ", 2);
            if (Integer.parseInt(parts[0]) != LUA_HANDLE) {
                throw new AssertionError("Lua handle " + parts[0]);
            }
            calls.add(new JSONObject(parts[1]));
        }
        return calls;
    }

    /** How many messages logged under the tag start with the prefix. */
    static int count(String tag, String prefix) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    private Game() {
    }
}
