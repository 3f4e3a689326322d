/*
 * Looks up process names and this app's version code. getProcessName asks ActivityManager through
 * the App.instance context, and only when that gives no match does it read the kernel's cmdline
 * file for the pid. Both paths give null rather than throwing when the process is unknown.
 */
package com.solronix.open.sales.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solronix.open.sales.app.App;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 包与进程信息
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    /**
     * 获取进程名. Looks the pid up among the running processes of App.instance first, then reads
     * /proc/&lt;pid&gt;/cmdline. Returns null when neither knows the pid.
     */
    public static String getProcessName(int pid) {
        if (App.instance != null) {
            ActivityManager am = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing service or list skips straight to the cmdline read instead of failing.
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return readCmdline(pid);
    }

    /**
     * cmdline holds the process name followed by NUL bytes.
     */
    private static String readCmdline(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"), "UTF-8"));
            // readLine stops only at a line break, so NUL-separated arguments arrive together on
            // one line. For example, "app:push\0arg" is cut to "app:push" below.
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            int end = line.indexOf('\0');
            String name = (end >= 0 ? line.substring(0, end) : line).trim();
            // An empty cmdline, as kernel threads have, gives null rather than an empty name.
            return TextUtils.isEmpty(name) ? null : name;
        } catch (IOException e) {
            // A process that has exited has no cmdline file, so opening it throws and null is
            // returned.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 本应用的版本号, 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Looking up its own package should succeed. The 0 fallback saves callers from
            // handling the checked exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
