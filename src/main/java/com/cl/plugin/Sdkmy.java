/*
 * Connects a Cocos2d-x Lua game on Android to QuickSDK. Public static entry points start SDK
 * actions such as init, login, logout, pay, exit and role reporting on the UI thread. Results come
 * back as JSON strings handed to one registered Lua function on the GL thread. init must store the
 * activity first, because nearly every method reads mContext. onCreate then starts initSdk, which
 * requires a privacy agreement saved in shared preferences, registers every SDK notifier and calls
 * Sdk.init. INIT_FLAG, set by the init notifier, gates login, logout, pay and role reporting, and
 * every callback JSON carries a CALLBACK_TYPE key and a resultCode of 1 or 0.
 */
package com.cl.plugin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cl.c3d.FloatView;
import com.cl.c3d.SplashActivity;
import com.pelnefen.player.CryPlayerNativeActivity;
import com.pelnefen.player.ReflectionHelper;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.util.RestartUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Sdkmy {

    /**
     * Handle of the Lua function that receives every JSON result. It stays 0 until setCallback
     * stores one, and the GL task in callbackLua reads it when the task runs, not when the task is
     * queued.
     */
    private static int mLuaCallback;
    private static final String TAG = "SDK";
    /**
     * The game activity that SDK calls, dialogs, toasts, resource lookups and preference reads all
     * go through. init must set it before any other method runs, or those calls throw
     * NullPointerException.
     */
    private static Cocos2dxActivity mContext;
    private static final String sdkType = "android_01";
    public static String CHANNEL_1 = "channel1";
    public static NotificationManager notificationManager;

    private static void log(String msg){
        Log.i(TAG,msg);
    }

    /**
     * Queues work on the Android main thread, where the SDK calls, dialogs and toasts in this
     * class are made. A null runnable is dropped without error.
     */
    private static void runOnUI(Runnable runnable){
        if (runnable != null) {
            mContext.runOnUiThread(runnable);
        }

    }
    /**
     * Queues work on the Cocos2d-x GL thread, so the Lua function called by callbackLua runs on
     * the thread that drives the game loop rather than on the UI or SDK thread.
     */
    private static void runOnGL(Runnable runnable){
        if (runnable != null) {
            mContext.runOnGLThread(runnable);
        }
    }

    /**
     * Every result sent to Lua passes through here. The JSON is built on the calling thread, then
     * passed to the native bridge on the GL thread together with the callback handle current at
     * that moment.
     */
    private static void callbackLua(final String json){
        runOnGL(new Runnable() {
            @Override
            public void run() {
                ReflectionHelper.nativeCallLuaFunctionWithString(mLuaCallback, json);
            }
        });
    }

    /**
     * Makes a long toast from the UI thread, so it can be called from any thread. login uses it
     * when the SDK is not yet initialized.
     */
    private static void showToast(final String msg){
        runOnUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only stores the activity and always returns true. It must come before onCreate, because
     * initSdk and all the notifiers use mContext rather than the activity that onCreate receives.
     */
    public static boolean init(Cocos2dxActivity context) {
        mContext = context;
        return true;
    }

    /**
     * Returns the activity stored by init under its CryPlayerNativeActivity type, which compiles
     * because Cocos2dxActivity is a subclass of it. The result is null before init.
     */
    public static CryPlayerNativeActivity getContext() {
        return mContext;
    }

    /**
     * Reads one manifest meta-data value and converts it with toString, so a numeric value comes
     * back as its text. Null is returned when the package lookup throws NameNotFoundException,
     * or when the manifest has no meta-data or no value under the key.
     */
    public static String getApiInfor(String mkey) {
        String value = null;
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null && bundle.get(mkey) != null) {
                value = bundle.get(mkey).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Replaces the Lua handle for all later results, including callbackLua tasks that are already
     * queued but have not yet run on the GL thread.
     */
    public static void setCallback(int lc) {
        mLuaCallback = lc;
    }



    public static void loadLibrary() {
    }

    public static String getSdkGameId() {
        return "";
    }

    /**
     * Returns the fixed constant below and does not depend on the gameChannelID string resource
     * that getSdkGameChannelId reads.
     */
    public static String getSdkChannelId() {
        return channelID;
    }
    private static final String channelID = "2";
    /**
     * Reads the gameChannelID string resource by name. When that resource is missing,
     * getStringResIDByName substitutes its fallback text.
     */
    public static String getSdkGameChannelId() {
        return mContext.getString(getStringResIDByName(mContext, "gameChannelID"));
    }
    public static String getSdkType() {
        return sdkType;
    }
    /**
     * The value stored under CALLBACK_TYPE tells Lua which event a message answers. Each message
     * also carries resultCode, which is 1 for success and 0 for failure or cancel.
     */
    private static final String CALLBACK_TYPE_KEY = "CALLBACK_TYPE";
    private static final String CALLBACK_TYPE_INIT = "CALLBACK_INIT";
    private static final String CALLBACK_TYPE_LOGIN = "CALLBACK_LOGIN";
    private static final String CALLBACK_TYPE_PAY = "CALLBACK_PAY";
    private static final String CALLBACK_TYPE_CHECK_PERMISSION = "CALLBACK_CHECK_PERMISSION";
    private static final String CALLBACK_TYPE_RealName = "CALLBACK_TYPE_RealName";
    private static final String CALLBACK_TYPE_PLAYER_INFO= "CALLBACK_PLAYER_INFO";
    private static final String CALLBACK_TYPE_ON_KEY_BACK= "CALLBACK_TYPE_ON_KEY_BACK";

    private static final String CALLBACK_TYPE_EXIT = "CALLBACK_EXIT";
    private static final String CALLBACK_TYPE_LOGOUT = "CALLBACK_LOGOUT";

    private static final String CALLBACK_TYPE_IS_INITED = "CALLBACK_IS_INITED";
    /**
     * Reports INIT_FLAG as read at call time as resultCode 1 or 0 under CALLBACK_IS_INITED. The
     * answer reaches Lua later on the GL thread, not as a return value.
     */
    public static void isInited(){
        try {
            JSONObject ret = new JSONObject();
            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_IS_INITED);
            ret.put("resultCode", INIT_FLAG ? 1 : 0);
            callbackLua(ret.toString());
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Set true only by InitNotifier.onSuccess. It is cleared on init failure. While it is false,
     * login only shows a toast, and logout, pay and uploadUserInfo do nothing and send no Lua
     * callback.
     */
    private static boolean INIT_FLAG = false;
    /**
     * Returns a fixed string of method names separated by '|', so a caller has to split on that
     * character to test for one name.
     */
    public static String getSupportList() {
        return SUPPORT_LIST;
    }
    private static final String SUPPORT_LIST = "initSdk|login|pay|getSdkType|userCenter|share|logout|exitGame|getSdkPlayerInfo|uploadUserInfo|getApiInfor|getSdkGameId|getSdkChannelId|getSdkGameChannelId|showPrivacy";


    /**
     * Runs on the UI thread, and every confirmed path ends in Sdk.exit. The outcome arrives
     * through the ExitNotifier, which sends CALLBACK_EXIT to Lua and finishes the activity.
     */
    public static void exitGame() {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("M2 exitGame ");
                    // When the SDK reports that it shows its own exit dialog, exit is called
                    // straight away so that two dialogs do not stack. Otherwise a local confirm
                    // dialog asks first.
                    if(QuickSDK.getInstance().isShowExitDialog()){

                        Sdk.getInstance().exit(mContext);
                    }else{
                        // The positive button calls Sdk.exit. The negative button has a null
                        // listener, so it only dismisses the dialog, and nothing is sent to Lua.
                        new android.app.AlertDialog.Builder(mContext)
                                .setTitle("退出")
                                .setMessage("是否退出游戏?")
                                .setPositiveButton("确定",new android.content.DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Sdk.getInstance().exit(mContext);
                                    }
                                })
                                .setNegativeButton("取消",null)
                                .show();

                    }

                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private static int mShareCallback;
    public static void share(String title, String des, String filepath, String type, String url,int callback) {
        mShareCallback = callback;
    }

    public static void checkPermission(final int type, final String permission) {
        System.out.println("checkPermission");
        try {
            runOnUI(new Runnable() {
                @Override
                public void run() {

                }
            });
        } catch (java.lang.Exception e) {

        }
    }

    /**
     * Stored by onCreate and called from InitNotifier.onSuccess, where it is null-checked because
     * onCreate may be given null.
     */
    private static OnSdkInited mOnSdkInited;
    /**
     * Lets the hosting activity run its own step once the SDK reports a successful init. It is
     * called from inside the init notifier, on the thread the SDK uses for that notifier.
     */
    public static interface OnSdkInited{
        public void onSuccess();
    }
    /**
     * The order matters. The SDK's onCreate gets this activity first, and the listener is stored
     * before initSdk so that an init result can reach it. initSdk itself uses mContext, so init
     * must already have been called.
     */
    public static void onCreate(final Activity context,OnSdkInited onSdkInited) {
        log("onCreate");
        Sdk.getInstance().onCreate(context);
        mOnSdkInited = onSdkInited;
        initSdk();

    }



    /**
     * Resolves a resource by name at run time. getIdentifier returns 0 when the app package has no
     * resource of that name and type.
     */
    private static int getId(Context pContext, String pResourceName, String resourcetype) {
        return pContext.getResources().getIdentifier(pResourceName, resourcetype, pContext.getPackageName());
    }
    /**
     * Falls back to ppgame_sdk_error_default when the name is missing, so callers receive that
     * text and not a lookup on id 0. If the fallback is also missing, 0 is returned, and getString
     * on it throws Resources.NotFoundException.
     */
    public static int getStringResIDByName(Context context, String name) {
        int resId = getId(context, name, "string");
        if (resId == 0) {
            resId = getId(context, "ppgame_sdk_error_default", "string");
            log("string资源缺失");
        }
        return resId;
    }

    /**
     * The orientation is only set when it differs, so each resume does not request it again. It
     * is read from mContext, while the SDK receives the activity passed in.
     */
    public static void onResume(Activity context) {
        log("onResume");
        if (mContext.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        Sdk.getInstance().onResume(context);
    }
    /**
     * Each lifecycle hook here logs and forwards to the matching Sdk method with the activity it
     * was given, not mContext.
     */
    public static void onPause(Activity context) {
        log("onPause");
        Sdk.getInstance().onPause(context);
    }
    public static void onStop(Activity context) {
        log("onStop");
        Sdk.getInstance().onStop(context);
    }
    public static void onRestart(Activity context) {
        log("onRestart");
        Sdk.getInstance().onRestart(context);
    }
    public static void onDestroy(Activity context) {
        log("onDestroy");
        Sdk.getInstance().onDestroy(context);
    }
    public static void onStart(Activity context) {
        log("onStart");
        Sdk.getInstance().onStart(context);
    }
    /**
     * Only the intent is forwarded. The SDK method takes no activity here.
     */
    public static void onNewIntent(Activity context,Intent intent) {
        log("onNewIntent");
        Sdk.getInstance().onNewIntent(intent);
    }
    public static void onActivityResult(Activity context,int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
        Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }
    public static void onWindowFocusChanged(Activity context,boolean hasFocus) {
        log("onWindowFocusChanged");
    }
    public static void onSaveInstanceState(Activity context,Bundle outState) {
        log("onSaveInstanceState");
    }
    public static void onConfigurationChanged(Activity context,Configuration newConfig) {
        log("onConfigurationChanged");
    }
    public static void onRequestPermissionsResult(Activity context,int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult");
    }
    public static void pushNotification(int delaytime, String title, String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("pushNotification1111");
                log("pushNotification111111111111");
            }
        });

    }
    /**
     * Hands mContext and SplashActivity to RestartUtil.phoenix. The second log line runs only if
     * that call returns.
     */
    public static void doRestart() {
        log("=====doRestart====enter===");
        RestartUtil.phoenix(mContext, SplashActivity.class);
        log("=====doRestart====finish===");
    }




    /**
     * Finds the app label in two steps. It returns an empty string when neither step gives a label
     * or when the package lookup throws NameNotFoundException.
     */
    public static String getAppName(Context context){
        System.out.println("getAppName ");
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            // 尝试直接获取非本地化的标签
            CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
            // A label written as literal text in the manifest is kept in nonLocalizedLabel and
            // returned as is, without any resource lookup.
            if (nonLocalizedLabel != null && nonLocalizedLabel.length() > 0) {
                System.out.println("getAppName 1");
                return nonLocalizedLabel.toString();
            }

            // 如果非本地化标签不可用，回退到标签资源ID
            int stringId = applicationInfo.labelRes;
            // A labelRes of 0 means there is no label resource, so the method returns an empty
            // string instead of calling getString with 0.
            if (stringId == 0) {
                return "";
            }

            // 获取标签字符串
            System.out.println("getAppName 2");
            // Resolved with the current configuration, so a label with translations comes back in
            // the device's language.
            appName = context.getResources().getString(stringId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Adds a FloatView on top of the window's decor view, working on the UI thread.
     */
    public static void showTestView(){
        System.out.println("M2 TEST showTestView 1");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                final ViewGroup contentview
                        = (ViewGroup)mContext.getWindow().getDecorView();

                // Posting to the decor view defers the add to a later UI-thread message, after the
                // work already running on that thread finishes.
                contentview.post(new Runnable() {
                    @Override
                    public void run() {
                        FloatView view = new FloatView(mContext);
                        contentview.addView(view);

                        System.out.println("M2 TEST showTestView 2");
                    }
                });
            }
        });
    }

    /**
     * Starts the SDK on the UI thread. The stored privacy agreement selects one of two paths, and
     * both end in the same notifier registration and Sdk.init call with the same string resources.
     */
    public static void initSdk() {

        runOnUI(new Runnable() {
            @Override
            public void run() {
                // On a first launch the preference is false, so the SDK privacy dialog is shown.
                // After one acceptance, later launches take this branch and start init at once.
                if(hasAgreedPrivacy()) {
                    System.out.println("M2 initSdk ===enter=");
                    // The notifiers are registered before Sdk.init, so the InitNotifier is in
                    // place when the init result is reported.
                    initQkNotifiers();
                    // ProductCode and ProductKey come from string resources looked up by name.
                    // gameChannelID is read here only for the log line below.
                    String ProductCode = mContext.getString(getStringResIDByName(mContext, "ProductCode"));
                    String ProductKey = mContext.getString(getStringResIDByName(mContext, "ProductKey"));
                    String gameChannelID = mContext.getString(getStringResIDByName(mContext, "gameChannelID"));

                    System.out.println("M2 ===enter ProductCode="+ProductCode);
                    System.out.println("M2 ===enter gameChannelID=" + gameChannelID);

                    // Init runs on mContext. Its success or failure arrives through the
                    // InitNotifier registered above, not through a return value.
                    Sdk.getInstance().init(mContext,
                            ProductCode,
                            ProductKey);
                    System.out.println("M2 initSdk ==finish==");
                }else{
                    // The SDK privacy dialog decides the path. Accepting runs the same init steps
                    // as the branch above, and declining shuts the app down.
                    Sdk.getInstance().showPrivace(mContext, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // The agreement is saved before init, so the next launch goes straight
                            // to the first branch without the dialog.
                            setAgreedPrivacy(true);
                            System.out.println("M2 initSdk ===enter=");
                            initQkNotifiers();
                            String ProductCode = mContext.getString(getStringResIDByName(mContext, "ProductCode"));
                            String ProductKey = mContext.getString(getStringResIDByName(mContext, "ProductKey"));
                            String gameChannelID = mContext.getString(getStringResIDByName(mContext, "gameChannelID"));

                            System.out.println("M2 ===enter ProductCode="+ProductCode);
                            System.out.println("M2 ===enter gameChannelID=" + gameChannelID);

                            Sdk.getInstance().init(mContext,
                                    ProductCode,
                                    ProductKey);
                            System.out.println("M2 initSdk ==finish==");
                        }

                        @Override
                        public void onFailed(Object... objects) {
                            // Declining ends the app. The activity is finished and the process is
                            // killed, so no init result or Lua message follows.
                            mContext.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                }
            }
        });
    }

    /**
     * Registers one SDK listener each for init, login, logout, account switch, pay and exit, and
     * turns their outcomes into Lua JSON messages. initSdk calls it on both paths before Sdk.init.
     */
    public static void initQkNotifiers(){
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.println("M2 sdk init onSuccess");
                        // This is the only place INIT_FLAG becomes true. The hosting activity's
                        // listener is then called if onCreate was given one.
                        INIT_FLAG = true;
                        if(mOnSdkInited !=null)
                            mOnSdkInited.onSuccess();

                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        System.out.println("M2 sdk init fail :" + code);
                        // A failure clears the flag and calls init again at once with the same
                        // credentials, so each reported failure starts another attempt, and
                        // nothing is sent to Lua.
                        INIT_FLAG = false;
                        String ProductCode = mContext.getString(getStringResIDByName(mContext, "ProductCode"));
                        String ProductKey = mContext.getString(getStringResIDByName(mContext, "ProductKey"));

                        System.out.println("M2 initSdk ===onFailed ProductCode="+ProductCode);

                        // retry init with the same product credentials
                        Sdk.getInstance().init(mContext,
                                ProductCode,
                                ProductKey);

                    }
                })

                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userinfo) {
                        System.out.println("M2 Login Success ");
                        // A null user ends the handler with no Lua message, so Lua hears neither
                        // success nor failure for that login.
                        if(userinfo==null){
                            return;
                        }
                        // uid, userName and token are passed on as given. If one is null,
                        // JSONObject.put removes that key, so Lua may get a message without it.
                        String uid = userinfo.getUID();
                        String userName = userinfo.getUserName();
                        String token = userinfo.getToken();

                        // The product code sent to Lua comes from the same string resource that
                        // was used for Sdk.init.
                        String ProductCode = mContext.getString(getStringResIDByName(mContext, "ProductCode"));
                        System.out.println("M2 initSdk ===onFailed ProductCode="+ProductCode);

                        // The message carries CALLBACK_LOGIN, resultCode 1, uid, userName, token
                        // and productCode. A JSONException here is rethrown as a RuntimeException
                        // instead of being printed like in the other handlers.
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGIN);

                            ret.put("resultCode", 1);
                            ret.put("uid", uid);
                            ret.put("userName", userName);
                            ret.put("token", token);
                            ret.put("productCode", ProductCode);

                            callbackLua(ret.toString());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }
                    @Override
                    public void onCancel() {
                        System.out.println("M2 Login onCancel");
                        // Cancel and failure both send CALLBACK_LOGIN with resultCode 0 and no
                        // other keys, so Lua cannot tell them apart.
                        try {
                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_LOGIN);
                            ret.put("resultCode", 0);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // 登录失败
                        System.out.println("M2 Login onFailed ");
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_LOGIN);
                            ret.put("resultCode", 0);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // A successful logout sends CALLBACK_LOGOUT with resultCode 1.
                        System.out.println("M2 loginOutSuccess ");
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_LOGOUT);
                            ret.put("resultCode", 1);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        System.out.println("M2 loginOutFail ");
                        // A failed logout starts a new login, which only shows a toast if
                        // INIT_FLAG is false at that moment.
                        login();
                    }
                })

                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    // An account switch is reported to Lua as CALLBACK_LOGOUT. Success sends
                    // resultCode 1 and failure sends 0, and a null user sends nothing.
                    @Override
                    public void onSuccess(UserInfo userinfo) {
                        // 切换账号成功
                        if(userinfo==null){
                            return;
                        }
                        System.out.println("M2 SwitchAccount Success ");
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_LOGOUT);
                            ret.put("resultCode", 1);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // 切换账号失败
                        System.out.println("M2 SwitchAccount onFailed ");
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_LOGOUT);
                            ret.put("resultCode", 0);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled switch sends nothing to Lua.
                        System.out.println("M2 SwitchAccount onCancel ");
                        // 切换账号取消
                    }
                })


                .setPayNotifier(new PayNotifier() {
                    // Pay messages carry only CALLBACK_PAY and resultCode. The SDK's order ids and
                    // extras are not passed on, and failure and cancel both give 0.
                    @Override
                    public void onSuccess(String orderId, String cpOrderId, String extrasParams) {
                        // 支付成功
                        System.out.println("M2 Pay Success");
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_PAY);
                            ret.put("resultCode", 1);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {

                        }
                    }

                    @Override
                    public void onFailed(String code, String msg, String extrasParams) {
                        // 支付失败
                        System.out.println("M2 Pay onFailed");
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_PAY);
                            ret.put("resultCode", 0);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {

                        }
                    }

                    @Override
                    public void onCancel(String orderId) {
                        System.out.println("M2 Pay onCancel");
                        // 支付取消
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_PAY);
                            ret.put("resultCode", 0);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {

                        }

                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    // Exit success queues CALLBACK_EXIT for the GL thread and then finishes the
                    // activity. finish runs even if building the JSON fails, because that catch is
                    // empty.
                    @Override
                    public void onSuccess() {
                        // Sdk 退出成功
                        System.out.println("M2 onExit onSuccess ");
                        try {

                            JSONObject ret = new JSONObject();
                            ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_EXIT);
                            ret.put("resultCode", 1);
                            callbackLua(ret.toString());
                        } catch (java.lang.Exception e) {

                        }

                        mContext.finish();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // A failed exit sends nothing to Lua and leaves the activity running.
                        System.out.println("M2 onExit fail ");
                        // 退出失败
                    }
                });
    }


    /**
     * Shows the SDK privacy dialog again when asked. Both outcomes are ignored, and the stored
     * agreement flag is not changed.
     */
    public static void showPrivacy(){
        System.out.println("M2 showPrivacy");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().showPrivace(mContext, new BaseCallBack() {
                    @Override
                    public void onSuccess(Object... objects) {
                    }
                    @Override
                    public void onFailed(Object... objects) {
                    }
                });
            }
        });
    }

    public static void showPrivacy2(){
        System.out.println("M2 showPrivacy2");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                System.out.println("M2 showPrivacy 11112 ");
                System.out.println("M2 showPrivacy 222222 ");
            }
        });
    }







    /**
     * INIT_FLAG is checked on the calling thread before anything is queued. A call made before
     * init succeeds only shows a toast and sends no CALLBACK_LOGIN. Otherwise the result comes
     * later through the LoginNotifier.
     */
    public static void login() {
        System.out.println("login : ");
        if(!INIT_FLAG){
            showToast("游戏尚未初始化");
            return;
        }

        runOnUI(new Runnable() {
            @Override
            public void run() {
                System.out.println("M2 login : ");
                User.getInstance().login(mContext);
            }
        });
    }
    public static void loginRsp(String jsonSign) {

        try {
            runOnUI(new Runnable() {
                @Override
                public void run() {

                }
            });
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while INIT_FLAG is false. Otherwise the logout result comes back through the
     * LogoutNotifier as CALLBACK_LOGOUT.
     */
    public static void logout() {
            System.out.println("logout : ");
        try {
            if(INIT_FLAG) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        User.getInstance().logout(mContext);
                    }
                });
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the SDK extension for real-name data on the UI thread. When function 105 is not
     * supported, nothing is sent to Lua.
     */
    public static void verifyRealName() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 首先先判断当前渠道是否支持防沉迷接口
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(mContext,
                            105, new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    // Only the first element is read, and it is cast to
                                    // JSONObject. A null or empty result sends nothing.
                                    if (objects != null && objects.length > 0) {
                                        JSONObject result = (JSONObject) objects[0];
                                        Log.d("json", "==========" + result.toString());
                                        // getString, getInt and getBoolean throw JSONException
                                        // when a key is missing or has the wrong type. The empty
                                        // catch then drops the whole result, so Lua hears nothing
                                        // unless all five keys are present.
                                        try {
                                            //解析参数
                                            String uid = result.getString("uid");
                                            int age = result.getInt("age");
                                            boolean realName = result.getBoolean("realName");
                                            boolean resumeGame = result.getBoolean("resumeGame");
                                            String other = result.getString("other");
                                            try {

                                                // The message carries CALLBACK_TYPE_RealName and
                                                // resultCode 1 with the five fields as read. age
                                                // stays a number, and realName and resumeGame stay
                                                // booleans.
                                                JSONObject ret = new JSONObject();
                                                ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_RealName);
                                                ret.put("resultCode", 1);
                                                ret.put("uid", uid);
                                                ret.put("age",age);
                                                ret.put("realName",realName);
                                                ret.put("resumeGame",resumeGame);
                                                ret.put("other",other);
                                                callbackLua(ret.toString());
                                            } catch (java.lang.Exception e) {

                                            }
                                        } catch (JSONException e) {

                                        }
                                    }
                                }

                                @Override
                                public void onFailed(Object... objects) {
                                    // A failure sends CALLBACK_TYPE_RealName with resultCode 0 and
                                    // no other keys.
                                    try {
                                        JSONObject ret = new JSONObject();
                                        ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_RealName);
                                        ret.put("resultCode", 0);
                                        callbackLua(ret.toString());
                                    } catch (java.lang.Exception e) {

                                    }
                                }
                            });
                }
            }
        });


    }

    public static void userCenter() {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                try {
                    String userCenter_s = "ysdk";
                    System.out.println("userCenter = " + userCenter_s);
                    switch (userCenter_s) {
                        case "ysdk":

                            break;
                        case "normal":

                            break;
                        case "yesui":

                            break;

                    }
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Replies on the UI thread with CALLBACK_PLAYER_INFO and resultCode 1 only. The message
     * includes no player fields.
     */
    public static void getSdkPlayerInfo(){
        System.out.println("getSdkPlayerInfo");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put(CALLBACK_TYPE_KEY,CALLBACK_TYPE_PLAYER_INFO);
                    ret.put("resultCode", 1);

                    callbackLua(ret.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    public static void showToolBar() {
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    public static void enterPlatform(){
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    /**
     * Reports role data to the SDK and is skipped entirely while INIT_FLAG is false. A parse or
     * SDK exception on the UI thread is only printed, and nothing goes to Lua.
     */
    public static void uploadUserInfo(final String jsonSign){
        System.out.println("M2 uploadUserInfo : " + jsonSign);
        try {
            if(INIT_FLAG) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsono = new JSONObject(jsonSign);


                            // optInt and optString never throw for a missing key: numbers default
                            // to 0 and strings to empty. A missing type therefore becomes 0 and
                            // matches no case in the switch below.
                            int type = jsono.optInt("type");//  1: enterGame  2: createRole  3: upgrade

                            String ServerId = jsono.optString("server_id");
                            String ServerName = jsono.optString("server_name");
                            String RoleId = jsono.optString("role_id");
                            String RoleName = jsono.optString("role_name");
                            int Level = jsono.optInt("role_level");
                            int VIPLevel = jsono.optInt("role_vip");
                            int RoleBindGold = jsono.optInt("role_diamond");
                            String RoleGuild = jsono.optString("role_guild");
                            int RoleCreateTime = jsono.optInt("create_time");
                            int LevelUpTime = jsono.optInt("update_time");
                            String cbp = jsono.optString("cbp");


                            String PartyName = jsono.optString("PartyName");

                            String Balance = jsono.optString("Balance");

                            String PartyRoleId = jsono.optString("PartyRoleId");
                            String PartyRoleName = jsono.optString("PartyRoleName");
                            String ProfessionId = jsono.optString("ProfessionId");
                            String Profession = jsono.optString("Profession");
                            String Friendlist = jsono.optString("Friendlist");
                            String RoleGender = jsono.optString("RoleGender");

                            String PartyId = jsono.optString("PartyId");



                            GameRoleInfo gameRoleInfo = new GameRoleInfo();
                            gameRoleInfo.setServerID(ServerId);
                            gameRoleInfo.setServerName(ServerName);
                            gameRoleInfo.setGameRoleName(RoleName);
                            gameRoleInfo.setGameRoleID(RoleId);
                            gameRoleInfo.setGameBalance(Balance); //游戏内虚拟币余额
                            // Numeric fields are sent as text, so a missing role_vip becomes "0"
                            // and a role_level of 35 becomes "35".
                            gameRoleInfo.setVipLevel(String.valueOf(VIPLevel));
                            gameRoleInfo.setGameUserLevel(String.valueOf(Level));
                            gameRoleInfo.setPartyName(PartyName);    //没有联盟取""

                            // create_time is read as an int and sent as its decimal text, so 12345
                            // becomes "12345", and a missing value becomes "0".
                            gameRoleInfo.setRoleCreateTime(String.valueOf(RoleCreateTime));
                            gameRoleInfo.setPartyId(PartyId);    //没有帮派取""

                            gameRoleInfo.setGameRoleGender(RoleGender); //性别
                            gameRoleInfo.setGameRolePower(cbp);
                            gameRoleInfo.setPartyRoleId(PartyRoleId);    //帮派中的角色Id
                            gameRoleInfo.setPartyRoleName(PartyRoleName);    //帮派中的角色名称
                            gameRoleInfo.setProfessionId(ProfessionId);    //职业Id
                            gameRoleInfo.setProfession(Profession);    //职业名称
                            gameRoleInfo.setFriendlist(Friendlist); //没有好友填写[],不能传null


                            System.out.println("M2 uploadUserInfo enter: " + type);
                            // Types 1 and 3 call setGameRoleInfo with false, and type 2 calls it
                            // with true. Any other value reports nothing.
                            switch (type) {
                                case 1:
                                    System.out.println("M2 uploadUserInfo REPORT_ENTER_GAME: 1");
                                    User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, false);//登陆游戏区时调用
                                    break;

                                case 2:
                                    System.out.println("M2 uploadUserInfo REPORT_CREATE_ROLE: 2");
                                    User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, true);//创建角色后调用
                                    break;

                                case 3:
                                    System.out.println("M2 uploadUserInfo REPORT_UPDATE_ROLE: 3");
                                    User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, false);
                                    break;
                            }




                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Starts an SDK payment from a JSON order and is skipped while INIT_FLAG is false. The outcome
     * comes back through the PayNotifier as CALLBACK_PAY.
     */
    public static void pay(final String jsonSign){
        log("pay");
        System.out.println("pay : " + jsonSign);
        try {
            if(INIT_FLAG) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsono = new JSONObject(jsonSign);

                            String orderId = jsono.optString("orderId");
                            String roleID = jsono.optString("roleUid");
                            String roleName = jsono.optString("roleName");
                            String serverId = jsono.optString("serverId");
                            String productName = jsono.optString("productName");
                            String productID = jsono.optString("productID");
                            String payInfo = jsono.optString("payInfo");
                            // Missing counts and amounts become 0 through optInt, and missing text
                            // fields become empty strings, so the order is still built and sent.
                            int productCount = jsono.optInt("productCount");
                            int realPayMoney = jsono.optInt("realPayMoney");
                            String notifyUrl = jsono.optString("notifyUrl");


                            // The goods name is read from the GameGold key. productName is only
                            // logged.
                            String goodsName = jsono.optString("GameGold");
                            String GoodsID = jsono.optString("GoodsID");
                            String VipLevel = jsono.optString("VipLevel");
                            String PartyName = jsono.optString("PartyName");
                            String Balance = jsono.optString("Balance");
                            String RoleCreateTime = jsono.optString("RoleCreateTime");


                            String roleLevel = jsono.optString("roleLevel");
                            String custom = jsono.optString("custom");
                            String serverName = jsono.optString("serverName");


                            System.out.println("M2 pay orderId: " + orderId);
                            System.out.println("M2 pay roleID: " + roleID);
                            System.out.println("M2 pay roleName: " + roleName);
                            System.out.println("M2 pay serverId: " + serverId);
                            System.out.println("M2 pay productName: " + productName);
                            System.out.println("M2 pay productID: " + productID);
                            System.out.println("M2 pay payInfo: " + payInfo);
                            System.out.println("M2 pay productCount: " + productCount);
                            System.out.println("M2 pay realPayMoney: " + realPayMoney);

                            System.out.println("M2 pay roleLevel: " + roleLevel);
                            System.out.println("M2 pay custom: " + custom);
                            System.out.println("M2 pay serverName: " + serverName);


                            GameRoleInfo gameRoleInfo = new GameRoleInfo();
                            gameRoleInfo.setServerID(serverId);
                            gameRoleInfo.setServerName(serverName);
                            gameRoleInfo.setGameRoleName(roleName);
                            gameRoleInfo.setGameRoleID(roleID);

                            gameRoleInfo.setRoleCreateTime(RoleCreateTime);
                            gameRoleInfo.setGameUserLevel(roleLevel);//测试阶段要传递游戏角色等级，营运阶段也要传递，不要传0等默认值
                            gameRoleInfo.setVipLevel(VipLevel);
                            gameRoleInfo.setGameBalance(Balance); //游戏内虚拟币余额
                            gameRoleInfo.setPartyName(PartyName);    //没有联盟取""

                            OrderInfo orderInfo = new OrderInfo();

                            orderInfo.setCpOrderID(orderId); //商户订单号, 必传
                            orderInfo.setGoodsName(goodsName); //商品名称, 必传
                            orderInfo.setCount(productCount); //如果只购买一件, 则值为1, 必传
                            // realPayMoney sets both the order total here and the unit price
                            // below, so realPayMoney 600 gives amount 600 and price 600.
                            orderInfo.setAmount(realPayMoney); //订单总金额, 应与后台设置的金额相等

                            orderInfo.setGoodsID(GoodsID); //对应cp设置商品ID
                            orderInfo.setGoodsDesc(payInfo); // 商品描述
                            orderInfo.setPrice(realPayMoney); //道具单价,应与后台设置的金额相等, (必传)
                            orderInfo.setExtrasParams(custom); //CP透传参数，渠道回调原样返回
                            Payment.getInstance().pay(mContext, orderInfo, gameRoleInfo);
                            System.out.println("M2 pay finish: ");
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A private preference file that holds only the privacy agreement flag. Because the flag
     * defaults to false, a fresh install or cleared app data shows the privacy dialog again.
     */
    private static final String PREFS_NAME = "PrivacyPrefs";
    private static final String KEY_HAS_AGREED = "hasAgreedPrivacy";
    private static SharedPreferences getSharedPrefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    private static boolean hasAgreedPrivacy() {
        SharedPreferences prefs = getSharedPrefs();
        return prefs.getBoolean(KEY_HAS_AGREED, false);
    }

    /**
     * apply updates the in-memory value at once and writes it to disk in the background, so a read
     * that follows already sees the new value.
     */
    private static void setAgreedPrivacy(boolean agreed) {
        SharedPreferences prefs = getSharedPrefs();
        prefs.edit().putBoolean(KEY_HAS_AGREED, agreed).apply();
    }
}
