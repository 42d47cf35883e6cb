package com.util;

import android.content.Context;
import android.content.Intent;

public class RestartUtil {
    /**
     * Starts the given activity in a fresh task and ends this process, so the app comes back up
     * from that activity.
     */
    public static void phoenix(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
