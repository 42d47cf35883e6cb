// Stand-in for the QuickSDK channel SDK (a billing service, not rebuilt): every order goes unpaid
// unless a test's own call has set setPaying(true).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean paying;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether the next orders are paid. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("QuickSDK", "pay order=" + orderInfo + " role=" + roleInfo);
        boolean paid = paying;
        QuickSDK.later(() -> {
            if (paid) {
                QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(),
                        orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
            } else {
                QuickSDK.getInstance().payNotifier.onFailed("-1", "未支付", orderInfo.getExtrasParams());
            }
        });
    }
}
