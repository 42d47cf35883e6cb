// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt): init always
// succeeds, the privacy dialog asks the player, exit succeeds, and the lifecycle calls do nothing.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.later(() -> QuickSDK.getInstance().initNotifier.onSuccess());
    }

    /** Agreeing calls onSuccess, refusing calls onFailed. */
    public void showPrivace(Activity activity, BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意隐私政策后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("拒绝", (dialog, which) -> callBack.onFailed())
                .show();
    }

    public void exit(Activity activity) {
        QuickSDK.later(() -> QuickSDK.getInstance().exitNotifier.onSuccess());
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
