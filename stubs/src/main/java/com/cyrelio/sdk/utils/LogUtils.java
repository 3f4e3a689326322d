// Stand-in for the ID reading SDK's logger (missing from the first commit).
package com.cyrelio.sdk.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d("CyrelioSdk", message);
    }
}
