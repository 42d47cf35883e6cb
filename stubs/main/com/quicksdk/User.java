// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt): login signs
// in a new local guest account; a login while someone is signed in switches to the new account.
// Logout succeeds unless a test's own call has set setLogoutFailing(true).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo signedIn;
    private boolean logoutFailing;

    public static User getInstance() {
        return INSTANCE;
    }

    UserInfo getSignedIn() {
        return signedIn;
    }

    public void login(Activity activity) {
        boolean switching = signedIn != null;
        String uid = UUID.randomUUID().toString();
        UserInfo user = new UserInfo(uid, "游客" + uid.substring(0, 8), UUID.randomUUID().toString());
        signedIn = user;
        QuickSDK sdk = QuickSDK.getInstance();
        QuickSDK.later(() -> {
            if (switching) {
                sdk.switchAccountNotifier.onSuccess(user);
            } else {
                sdk.loginNotifier.onSuccess(user);
            }
        });
    }

    /** For tests only: whether the next logouts fail. */
    public void setLogoutFailing(boolean logoutFailing) {
        this.logoutFailing = logoutFailing;
    }

    public void logout(Activity activity) {
        if (logoutFailing) {
            QuickSDK.later(() -> QuickSDK.getInstance().logoutNotifier.onFailed("-1", "注销失败"));
            return;
        }
        signedIn = null;
        QuickSDK.later(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i("QuickSDK", "setGameRoleInfo create=" + isCreateRole + " role=" + roleInfo);
    }
}
