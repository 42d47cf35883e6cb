// Stand-in for the QuickSDK channel SDK (a sign-in service, not rebuilt): supports only function
// 105, the real-name check, answered for the signed-in guest account, who has given no real name.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final int REAL_NAME = 105;
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int function) {
        return function == REAL_NAME;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getSignedIn();
        QuickSDK.later(() -> {
            if (function != REAL_NAME || user == null) {
                callBack.onFailed();
                return;
            }
            try {
                callBack.onSuccess(new JSONObject().put("uid", user.getUID()).put("age", 0)
                        .put("realName", false).put("resumeGame", true).put("other", ""));
            } catch (JSONException e) {
                callBack.onFailed(e.getMessage());
            }
        });
    }
}
