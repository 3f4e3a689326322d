package com.solronix.open.sales.utils;

import android.content.Context;

import com.solronix.open.sales.app.App;

import java.io.File;

/**
 * 拍照文件. One file per photo kind in the app's cache dir: the camera writes it and the
 * upload screens read it back. Clearing the cache removes them; the folder is made again on use.
 */
public final class PhotoHolder {

    private static final String DIR_NAME = "photo";

    private static File sDir;

    private PhotoHolder() {
    }

    /**
     * Called once from App; later getters fall back to App.instance if it was not.
     */
    public static synchronized void init(Context context) {
        sDir = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
        sDir.mkdirs();
    }

    /**
     * 身份证正面 (camera photo model 1)
     */
    public static File getPositivePhotoFile() {
        return photoFile("positive.jpg");
    }

    /**
     * 身份证反面 (camera photo model 2)
     */
    public static File getBackPhotoFile() {
        return photoFile("back.jpg");
    }

    /**
     * 手持身份证 (camera photo models 3 and 4, and any other model)
     */
    public static File getHoldingPhotoFile() {
        return photoFile("holding.jpg");
    }

    private static synchronized File photoFile(String name) {
        if (sDir == null) {
            init(App.instance);
        }
        // FilesUtil.clearCacheFiles may have removed the folder since
        if (!sDir.exists()) {
            sDir.mkdirs();
        }
        return new File(sDir, name);
    }
}
