// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt): the listener
// the SDK calls with its result.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
