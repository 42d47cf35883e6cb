/*
 * Checks what the game activity passes on. Every lifecycle and event hook must leave a line under
 * the SDK tag, and the matching CryPlayer calls must be logged a set number of times. Key, touch
 * and generic motion events must each be injected into the player once. Work given to
 * runOnGLThread must wait for the main looper and then run in queue order. Each test starts from
 * Game.launch, so the privacy dialog is up but never answered.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The game activity hands its lifecycle, input and GL-thread work to CryPlayer and Sdkmy. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void lifecycleReachesThePlayerAndSdkmy_andResumeAsksForSensorLandscape() throws Exception {
        ActivityController<Cocos2dxActivity> controller = Game.launch();
        Cocos2dxActivity game = controller.get();
        // Setup has already resumed the activity, and the last assert checks that the second
        // resume leaves the same request in place.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());

        // One more pause and resume on top of setup's, so with the final pause CryPlayer logs two
        // resumes and two pauses; restart, focus, new intent and saved state each reach their
        // hook.
        controller.pause().stop().restart().start().resume().windowFocusChanged(true)
                .newIntent(new Intent()).saveInstanceState(new Bundle());
        // Copying the current configuration keeps every other field, so orientation is the only
        // difference handed to configurationChange.
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Called directly because nothing asked for a permission; empty arrays are enough to reach
        // the hook.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        Intent pick = new Intent(Intent.ACTION_PICK);
        // Starting for a result lets receiveResult match the intent and deliver the result to
        // onActivityResult with request code 1.
        game.startActivityForResult(pick, 1);
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent());
        controller.pause().stop().destroy();

        // Game.count matches prefixes and some hooks run more than once (onStart in setup and
        // again after restart), so each hook only needs at least one line.
        for (String hook : new String[] {"onCreate", "onStart", "onRestart", "onResume", "onPause",
                "onStop", "onDestroy", "onNewIntent", "onActivityResult", "onWindowFocusChanged",
                "onSaveInstanceState", "onConfigurationChanged", "onRequestPermissionsResult"}) {
            assertTrue(hook, Game.count("SDK", hook) > 0);
        }
        assertEquals(2, Game.count("CryPlayer", "resume"));
        assertEquals(2, Game.count("CryPlayer", "pause"));
        // The single destroy at the end is the only one, so quit is expected exactly once.
        assertEquals(1, Game.count("CryPlayer", "quit"));
        assertEquals(1, Game.count("CryPlayer", "configurationChanged"));
        assertEquals(1, Game.count("CryPlayer", "windowFocusChanged true"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
    }

    @Test
    public void keysTouchesAndGenericMotionGoToThePlayer() throws Exception {
        Cocos2dxActivity game = Game.launch().get();
        long now = SystemClock.uptimeMillis();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor builds an ACTION_MULTIPLE key event carrying the characters "ab", the
        // third key action checked below.
        game.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 20, 0);
        // A mouse source marks the scroll as a pointer event, as a real wheel scroll would be.
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        game.dispatchGenericMotionEvent(scroll);

        // The prefixes match the toString of each event as CryPlayer.injectEvent logs it, so each
        // event must have been injected exactly once.
        assertEquals(1, Game.count("CryPlayer", "injectEvent KeyEvent { action=ACTION_DOWN"));
        assertEquals(1, Game.count("CryPlayer", "injectEvent KeyEvent { action=ACTION_UP"));
        assertEquals(1, Game.count("CryPlayer", "injectEvent KeyEvent { action=ACTION_MULTIPLE"));
        assertEquals(1, Game.count("CryPlayer", "injectEvent MotionEvent { action=ACTION_DOWN"));
        assertEquals(1, Game.count("CryPlayer", "injectEvent MotionEvent { action=ACTION_SCROLL"));
    }

    @Test
    public void glThreadWorkRunsLaterInTheOrderItWasQueued() throws Exception {
        Cocos2dxActivity game = Game.launch().get();
        List<Integer> ran = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            final int n = i;
            game.runOnGLThread(() -> ran.add(n));
        }
        // runOnGLThread only posts to the main looper, so nothing has run until Game.idle drains
        // it in posting order.
        assertTrue(ran.isEmpty());
        Game.idle();
        assertEquals(List.of(0, 1, 2), ran);
    }
}
