/*
 * Drives one cold start through Game.launch, where the launcher activity opens the game activity
 * and its content shows the player view under the privacy dialog. Agreeing then lets the SDK
 * initialize. That is checked two ways: by the log line from Cocos2dxActivity and by Sdkmy's
 * answer to Lua.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.cl.plugin.Sdkmy;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start, printing what comes up: launcher, game activity, privacy dialog, SDK init. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensTheGameWhichInitsTheSdkOnceThePlayerAgrees() throws Exception {
        // Sends Robolectric's captured log lines to standard out, so the start can be read in the
        // test output.
        ShadowLog.stream = System.out;
        Cocos2dxActivity game = Game.launch().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game.mCryPlayer, content.getChildAt(0));
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        System.out.println("Up: " + game.getClass().getName() + " showing "
                + game.mCryPlayer.getClass().getName() + " under the dialog "
                + shadowOf(privacy).getTitle());

        // Game.click also idles the main looper, so the SDK results posted after agreement have
        // run before the counts below.
        Game.click(DialogInterface.BUTTON_POSITIVE);
        Sdkmy.setCallback(Game.LUA_HANDLE);
        Sdkmy.isInited();

        assertEquals(1, Game.count("Cocos2dxActivity", "sdk inited"));
        // Game.lua idles again and rejects any entry not sent to LUA_HANDLE; the first answer must
        // be the one to isInited, with resultCode 1.
        JSONObject answer = Game.lua().get(0);
        assertEquals("CALLBACK_IS_INITED", answer.getString("CALLBACK_TYPE"));
        assertEquals(1, answer.getInt("resultCode"));
    }
}
