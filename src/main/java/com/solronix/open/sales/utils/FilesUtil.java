package com.solronix.open.sales.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件工具
 */
public final class FilesUtil {

    private FilesUtil() {
    }

    /**
     * 清除缓存文件: everything under the internal and external cache dirs. The dirs themselves
     * stay. Runs on the caller's thread, so call it off the main thread.
     */
    public static void clearCacheFiles(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Returns false if anything could not be deleted.
     */
    private static boolean deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok &= deleteChildren(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }
}
