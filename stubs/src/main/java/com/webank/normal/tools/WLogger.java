/*
 * Stand-in for the WeBank face SDK's WLogger (not served by any registry): its log lines go to
 * Android's log.
 */
package com.webank.normal.tools;

import android.util.Log;

public final class WLogger {

    private WLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
