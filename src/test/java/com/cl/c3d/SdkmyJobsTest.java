/*
 * Exercises the calls Lua makes on Sdkmy after a start with the privacy policy agreed. Each answer
 * is read through Game.lua, and each order or role report sent to the SDK is read through the
 * QuickSDK log tag. SDK results arrive later on the main looper, so Game.idle is called between
 * steps whose answers must land in a set order. Payment.setPaying and User.setLogoutFailing switch
 * the SDK's outcomes on a single instance held in a static field. They are reset in finally blocks
 * so later tests start from the default outcome.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;

import com.cl.plugin.Sdkmy;
import com.quicksdk.Payment;
import com.quicksdk.User;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/** What Lua asks of Sdkmy once the game runs with the privacy policy agreed and the SDK inited. */
@RunWith(RobolectricTestRunner.class)
public class SdkmyJobsTest {
    private Cocos2dxActivity game;

    /**
     * Every test begins with the dialog agreed, the looper idled by Game.click, and Lua answers
     * routed to LUA_HANDLE.
     */
    @Before
    public void startGame() throws Exception {
        game = Game.launchAgreed().get();
        Sdkmy.setCallback(Game.LUA_HANDLE);
    }

    /**
     * In every check below, resultCode 1 is the success answer and 0 the failure one, as with the
     * unpaid and paid orders.
     */
    private static void assertAnswer(JSONObject answer, String type, int resultCode) throws Exception {
        assertEquals(type, answer.getString("CALLBACK_TYPE"));
        assertEquals(resultCode, answer.getInt("resultCode"));
    }

    @Test
    public void agreementIsStoredSoALaterStartSkipsTheDialog_andShowPrivacyLeavesItStored() throws Exception {
        assertTrue(game.getSharedPreferences("PrivacyPrefs", Context.MODE_PRIVATE)
                .getBoolean("hasAgreedPrivacy", false));
        Dialog first = ShadowDialog.getLatestDialog();
        // A second start must show no new dialog once the agreement is stored, so the latest
        // dialog is still the one from setup.
        Cocos2dxActivity again = Game.launch().get();
        assertEquals(first, ShadowDialog.getLatestDialog());

        // showPrivacy opens the dialog again even with agreement stored; refusing it there neither
        // finishes the game nor clears the stored flag.
        Sdkmy.showPrivacy();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        Game.click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isFinishing());
        assertTrue(again.getSharedPreferences("PrivacyPrefs", Context.MODE_PRIVATE)
                .getBoolean("hasAgreedPrivacy", false));
    }

    @Test
    public void loginSendsTheAccountToLua_logoutAndASwitchOfAccountSendLogout() throws Exception {
        // Three answers are expected: a logout, the login with its account, and a logout for the
        // second login. The idle lets the first login's answer land before the second login asks
        // again.
        Sdkmy.logout();
        Sdkmy.login();
        Game.idle();
        Sdkmy.login();

        List<JSONObject> lua = Game.lua();
        assertEquals(3, lua.size());
        assertAnswer(lua.get(0), "CALLBACK_LOGOUT", 1);
        JSONObject login = lua.get(1);
        assertAnswer(login, "CALLBACK_LOGIN", 1);
        assertFalse(login.getString("uid").isEmpty());
        assertFalse(login.getString("userName").isEmpty());
        assertFalse(login.getString("token").isEmpty());
        assertEquals("YOUR_PRODUCT_CODE", login.getString("productCode"));
        assertAnswer(lua.get(2), "CALLBACK_LOGOUT", 1);
    }

    @Test
    public void aFailedLogoutLogsInAgainAndLeavesTheSdkInited() throws Exception {
        // The idle delivers the first, successful logout before the SDK is told to fail.
        Sdkmy.logout();
        Game.idle();
        // With logout failing, a login answer comes back instead, and isInited still answering 1
        // shows the failure did not undo the init.
        User.getInstance().setLogoutFailing(true);
        try {
            Sdkmy.logout();
            Game.idle();
        } finally {
            User.getInstance().setLogoutFailing(false);
        }
        Sdkmy.isInited();

        List<JSONObject> lua = Game.lua();
        assertEquals(3, lua.size());
        assertAnswer(lua.get(1), "CALLBACK_LOGIN", 1);
        assertAnswer(lua.get(2), "CALLBACK_IS_INITED", 1);
    }

    @Test
    public void payHandsTheOrderToTheSdkAndLuaHearsWhetherItWasPaid() throws Exception {
        // The order maps onto the SDK's order: orderId becomes cpOrderID, GameGold becomes
        // goodsName, productCount becomes count, and realPayMoney becomes amount as a double (6
        // becomes 6.0). roleUid becomes gameRoleID, as the check on the first QuickSDK line shows.
        String order = "{\"orderId\":\"o-1\",\"GameGold\":\"60钻石\",\"productCount\":1,"
                + "\"realPayMoney\":6,\"roleUid\":\"r-9\",\"custom\":\"x\"}";
        // Payment.pay reads the paying flag when called, so this order fails with 0 and the next,
        // made with paying set, succeeds with 1.
        Sdkmy.pay(order);
        Game.idle();
        Payment.getInstance().setPaying(true);
        try {
            Sdkmy.pay(order);
            Game.idle();
        } finally {
            Payment.getInstance().setPaying(false);
        }
        // Malformed JSON must produce no Lua answer, which leaves exactly two.
        Sdkmy.pay("{not json");

        List<JSONObject> lua = Game.lua();
        assertEquals(2, lua.size());
        assertAnswer(lua.get(0), "CALLBACK_PAY", 0);
        assertAnswer(lua.get(1), "CALLBACK_PAY", 1);
        String sent = ShadowLog.getLogsForTag("QuickSDK").get(0).msg;
        assertTrue(sent, sent.contains("cpOrderID=o-1, goodsName=60钻石")
                && sent.contains("count=1, amount=6.0") && sent.contains("gameRoleID=r-9"));
    }

    @Test
    public void roleReportsMarkOnlyType2AsCreatedAndDropUnknownTypes() throws Exception {
        // Types 1 to 4 give three reports. Types 1, 2 and 3 are sent in order, with create true
        // only for type 2, and type 4 is dropped.
        for (int type = 1; type <= 4; type++) {
            Sdkmy.uploadUserInfo("{\"type\":" + type + ",\"role_id\":\"r" + type + "\",\"role_vip\":3}");
        }
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("QuickSDK");
        assertEquals(3, reports.size());
        String[] expected = {"create=false", "create=true", "create=false"};
        for (int i = 0; i < 3; i++) {
            String report = reports.get(i).msg;
            assertTrue(report, report.contains(expected[i]) && report.contains("gameRoleID=r" + (i + 1))
                    && report.contains("vipLevel=3"));
        }
    }

    @Test
    public void exitAsksFirst_cancelKeepsPlaying_confirmTellsLuaAndFinishes() throws Exception {
        // Cancelling the exit dialog must send nothing to Lua and keep the activity running.
        Sdkmy.exitGame();
        Game.click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Game.lua().isEmpty());
        assertFalse(game.isFinishing());

        Sdkmy.exitGame();
        assertEquals("退出", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        // Game.lua idles the looper, so the exit answer and the finish have both happened before
        // they are checked.
        Game.click(DialogInterface.BUTTON_POSITIVE);
        assertAnswer(Game.lua().get(0), "CALLBACK_EXIT", 1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void realNameCheckAnswersForTheSignedInAccountOnly() throws Exception {
        // Answers arrive as logout, failed check, login, passed check, hence indexes 1 to 3.
        // Extend fails when no account is signed in. Otherwise it answers with that account's uid,
        // age 0, realName false, resumeGame true and an empty other.
        Sdkmy.logout();
        Sdkmy.verifyRealName();
        Game.idle();
        Sdkmy.login();
        Game.idle();
        Sdkmy.verifyRealName();

        List<JSONObject> lua = Game.lua();
        assertAnswer(lua.get(1), "CALLBACK_TYPE_RealName", 0);
        JSONObject check = lua.get(3);
        assertAnswer(check, "CALLBACK_TYPE_RealName", 1);
        assertEquals(lua.get(2).getString("uid"), check.getString("uid"));
        assertEquals(0, check.getInt("age"));
        assertFalse(check.getBoolean("realName"));
        assertTrue(check.getBoolean("resumeGame"));
        assertEquals("", check.getString("other"));
    }

    @Test
    public void playerInfoAnswersLua() throws Exception {
        Sdkmy.getSdkPlayerInfo();
        assertAnswer(Game.lua().get(0), "CALLBACK_PLAYER_INFO", 1);
    }

    @Test
    public void queriesAnswerFromTheCodeTheManifestAndTheResources() {
        // The answers come from values in code, the manifest and the resources. An unknown key
        // gives null, and an unknown string name gives an id whose text is 资源缺失.
        assertEquals("android_01", Sdkmy.getSdkType());
        assertTrue(Sdkmy.getSupportList().contains("|pay|"));
        assertEquals("2", Sdkmy.getSdkChannelId());
        assertEquals("0", Sdkmy.getSdkGameChannelId());
        assertEquals("", Sdkmy.getSdkGameId());
        assertEquals("2", Sdkmy.getApiInfor("channelID"));
        assertNull(Sdkmy.getApiInfor("noSuchKey"));
        assertEquals("游戏", Sdkmy.getAppName(game));
        assertEquals("资源缺失", game.getString(Sdkmy.getStringResIDByName(game, "noSuchString")));
    }

    @Test
    public void showTestViewFloatsAViewOverTheGame() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int before = decor.getChildCount();
        // The view must be added to the decor view above the player. The idle lets any work queued
        // on the main looper run before counting.
        Sdkmy.showTestView();
        Game.idle();
        assertEquals(before + 1, decor.getChildCount());
        assertTrue(decor.getChildAt(before) instanceof FloatView);
    }

    @Test
    public void restartOpensTheLauncherInANewTaskAndEndsTheProcess() {
        // The restart intent must target SplashActivity with both task flags, and the mask ignores
        // any other flags. ShadowProcess records the kill instead of ending the test run.
        Sdkmy.doRestart();
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
