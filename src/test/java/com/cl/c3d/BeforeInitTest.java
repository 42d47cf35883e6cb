/*
 * Covers the game before the SDK is inited. Refusing the privacy dialog must finish the game and
 * kill the process without the init log line. Without agreement, login, logout, pay and the role
 * report must reach neither Lua nor the QuickSDK log tag, and login only shows a toast.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Process;

import com.cl.plugin.Sdkmy;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The player never agrees to the privacy policy in this class, so the SDK is never inited. */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {
    @Test
    public void refusingThePrivacyPolicyFinishesTheGameAndEndsTheProcess() throws Exception {
        Cocos2dxActivity game = Game.launch().get();
        // Game.click idles the main looper after the refusal, so the finish and the process kill
        // have both happened before the asserts.
        Game.click(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, Game.count("Cocos2dxActivity", "sdk inited"));
    }

    @Test
    public void beforeInitLoginOnlyToastsAndLogoutPayAndRoleReportsDoNothing() throws Exception {
        Game.launch();
        Sdkmy.setCallback(Game.LUA_HANDLE);

        Sdkmy.login();
        Sdkmy.logout();
        Sdkmy.pay("{\"orderId\":\"o1\",\"realPayMoney\":6}");
        Sdkmy.uploadUserInfo("{\"type\":1}");

        // Payment.pay logs under QuickSDK once an order reaches it, so an empty tag shows that
        // neither the order nor the role report got through.
        assertEquals("游戏尚未初始化", ShadowToast.getTextOfLatestToast());
        assertTrue(Game.lua().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").isEmpty());
    }
}
