/*
 * Downloads an update package on a background thread and reports progress to one listener held by
 * a single shared instance. The file name is built from targetVersion, so set that before calling
 * download. download marks the instance busy, streams the response into a cache-folder file and
 * reports percentages, then 100 or -1. getInstallIntent points at the file that download chose,
 * since apkFile is set nowhere else.
 */
package com.solronix.open.sales.utils;

import android.content.Intent;
import android.net.Uri;

import com.solronix.open.sales.app.App;
import com.solronix.open.sales.model.HttpRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 新版本安装包下载: 进度回调 0~99 下载中, 100 完成, 小于 0 失败
 */
public class UpdateApkUtil {

    /**
     * Gets 0 to 99 while bytes arrive, 100 once the file is written and -1 on any failure. It is
     * called on the download thread, not the main thread.
     */
    public interface OnDownloadProgressUpdateListener {
        void onProgress(int progress);
    }

    private static final UpdateApkUtil INSTANCE = new UpdateApkUtil();

    /**
     * It is volatile because the download thread reads it while screens replace it. notifyProgress
     * copies it into a local first, so the null check and the call use the same listener.
     */
    private volatile OnDownloadProgressUpdateListener listener;
    private volatile boolean downloading;
    private boolean silent;
    private boolean force;
    private String targetVersion;
    private String showVersion;
    private File apkFile;

    public static UpdateApkUtil getInstance() {
        return INSTANCE;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }

    public void setOnDownloadProgressUpdateListener(OnDownloadProgressUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The comparison is by identity, so only the very object that was registered matches.
     */
    public boolean isCurrentListener(OnDownloadProgressUpdateListener listener) {
        return this.listener == listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    private void notifyProgress(int progress) {
        OnDownloadProgressUpdateListener l = listener;
        if (l != null) {
            l.onProgress(progress);
        }
    }

    /**
     * 在后台线程下载到应用缓存目录, 地址同样经过 {@link HttpRepository#KEY_SERVER} 的设置
     */
    public void download(final String url) {
        // It is set before the thread starts, so isDownloading is already true when download
        // returns.
        downloading = true;
        // The external cache folder is used when there is one, else the internal one. With no
        // version set, the name becomes "update_null.apk".
        apkFile = new File(App.instance.getExternalCacheDir() != null ? App.instance.getExternalCacheDir()
                : App.instance.getCacheDir(), "update_" + targetVersion + ".apk");
        new Thread(() -> {
            // try-with-resources closes the response whether the copy finishes or throws.
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(HttpRepository.redirect(url)).build()).execute()) {
                ResponseBody body = response.body();
                // A non-success code or a missing body goes to the same catch as a network error,
                // so the listener gets -1.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("download failed: " + response.code());
                }
                // contentLength is -1 when the server sends no length. Then no percentages are
                // reported, only the final 100.
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // The cap keeps 100 for after the file is closed. For example, 8192 of
                            // 10000 bytes gives 81, and the last chunk's 100 becomes 99.
                            notifyProgress((int) Math.min(99, done * 100 / total));
                        }
                    }
                }
                // It is cleared before the 100, so a listener that checks isDownloading on
                // completion sees it finished.
                downloading = false;
                notifyProgress(100);
            } catch (Exception e) {
                downloading = false;
                notifyProgress(-1);
            }
        }).start();
    }

    /**
     * 安装下载好的安装包
     */
    public Intent getInstallIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
