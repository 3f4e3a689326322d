package com.solronix.open.sales.utils;

import android.os.Build;

/**
 * 手机系统信息
 */
public final class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    /**
     * One line describing this phone, e.g. "Xiaomi MI 8 Android 10 (API 29)".
     */
    public static String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
