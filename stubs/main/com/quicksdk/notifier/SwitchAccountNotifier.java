// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt): the listener
// the SDK calls with its result.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String code, String msg);
    void onCancel();
}
