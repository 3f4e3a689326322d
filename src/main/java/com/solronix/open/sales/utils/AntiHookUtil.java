package com.solronix.open.sales.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * 防 Hook 检测. Each check looks for one hooking framework in this process.
 */
public final class AntiHookUtil {

    private AntiHookUtil() {
    }

    /**
     * Xposed: its bridge class is loadable, or it sits on the current call stack.
     */
    public static boolean isHookBit0Detected() {
        if (classLoadable("de.robv.android.xposed.XposedBridge")
                || classLoadable("de.robv.android.xposed.XposedHelpers")) {
            return true;
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith("de.robv.android.xposed")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cydia Substrate: its class is loadable or its library is mapped.
     */
    public static boolean isHookBit1Detected() {
        return classLoadable("com.saurik.substrate.MS") || mapsContain("substrate");
    }

    /**
     * Frida: its agent or gadget is mapped into this process.
     */
    public static boolean isHookBit2Detected() {
        return mapsContain("frida") || mapsContain("gum-js-loop");
    }

    private static boolean classLoadable(String name) {
        try {
            Class.forName(name, false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Whether any mapping in /proc/self/maps names the given word, ignoring case. False where the
     * file cannot be read.
     */
    private static boolean mapsContain(String word) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.toLowerCase(Locale.US).contains(word)) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }
}
