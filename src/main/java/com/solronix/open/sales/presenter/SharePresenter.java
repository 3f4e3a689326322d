/*
 * Builds the invite code and its QR bitmap once through ShareRepository, then offers ways to pass
 * them on: clipboard, a WeChat chat text, a WeChat Moments image, SMS, and a copy in the public
 * pictures folder. generateQrCode stores both values in fields, and each share action first checks
 * isReady, so nothing is sent before the bitmap exists. Image sharing writes the bitmap to a PNG
 * through writeQrCode. For Moments the PNG goes into the cache and is shared through the
 * FileProvider; for saving it goes into public storage once the write permission is granted.
 */
package com.solronix.open.sales.presenter;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.util.Pair;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.ShareContract;
import com.solronix.open.sales.model.ShareRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;

/**
 * 分享 控制器: 邀请码二维码, 分享到微信、朋友圈、短信, 复制链接, 保存二维码
 */
public class SharePresenter extends AbsPresenter<ShareContract.View, ShareContract.Model> implements ShareContract.Presenter {

    /**
     * Package and activity names used as explicit components, so the share intents open those
     * screens directly.
     */
    public static final String WECHAT = "com.tencent.mm";
    public static final String WECHAT_CHAT = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String WECHAT_MOMENTS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    /**
     * FileProvider 的授权, 同清单
     */
    public static final String FILE_PROVIDER = "com.solronix.open.sales.fileprovider";

    /**
     * Both stay null until generateQrCode succeeds; isReady checks only mQrCode.
     */
    public String mInviteCode;
    public Bitmap mQrCode;

    @Override
    public void attachView(ShareContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new ShareRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void generateQrCode() {
        mSubscriptions.add(mModel.generateQrCode().subscribe(new Subscriber<Pair<String, Bitmap>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(R.string.generate_qr_code_fail);
            }

            @Override
            public void onNext(Pair<String, Bitmap> qrCode) {
                mInviteCode = qrCode.first;
                mQrCode = qrCode.second;
                mView.setQRCode(qrCode.first, qrCode.second);
            }
        }));
    }

    /**
     * 复制分享链接
     */
    @Override
    public void copy() {
        if (!isReady()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mView.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the invite code from the field, while its text is the model's
        // getInviteCode value.
        clipboard.setPrimaryClip(ClipData.newPlainText(mInviteCode, mModel.getInviteCode()));
        mView.showToast(R.string.share_link_copied);
    }

    /**
     * 分享链接给微信好友
     */
    @Override
    public void shareToWeChat() {
        if (!isReady()) {
            return;
        }
        // The explicit component sends the text straight to the WECHAT_CHAT activity instead of
        // showing a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setComponent(new ComponentName(WECHAT, WECHAT_CHAT))
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareText());
        startWeChat(intent);
    }

    /**
     * 二维码图片分享到朋友圈(朋友圈只收图片)
     */
    @Override
    public void shareToMoments() {
        if (!isReady()) {
            return;
        }
        // The file name contains the invite code, so code ABC123 becomes
        // cache/share/invite_ABC123.png, and sharing again overwrites the same file.
        File file = new File(new File(mView.getAppContext().getCacheDir(), "share"), "invite_" + mInviteCode + ".png");
        if (!writeQrCode(file)) {
            mView.showToast(R.string.save_qr_code_fail);
            return;
        }
        // The cache file is exposed as a content URI under FILE_PROVIDER, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
        Uri uri = FileProvider.getUriForFile(mView.getAppContext(), FILE_PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setComponent(new ComponentName(WECHAT, WECHAT_MOMENTS))
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra("Kdescription", shareText())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startWeChat(intent);
    }

    /**
     * 短信发送邀请
     */
    @Override
    public void shareToSms() {
        if (!isReady()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", shareText());
        // When no app can handle smsto, the user gets a toast instead of the activity start
        // failing.
        if (intent.resolveActivity(mView.getAppContext().getPackageManager()) == null) {
            mView.showToast(R.string.sms_not_available);
            return;
        }
        mView.startView(intent);
    }

    /**
     * 二维码保存到相册(图片目录), 须存储权限
     */
    @Override
    public void saveQrCode() {
        if (!isReady()) {
            return;
        }
        // The file work runs only inside the callback after the permission result. A refusal ends
        // with the same failure toast as a failed write.
        mSubscriptions.add(mView.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (!granted) {
                mView.showToast(R.string.save_qr_code_fail);
                return;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(dir, "invite_" + mInviteCode + ".png");
            if (!writeQrCode(file)) {
                mView.showToast(R.string.save_qr_code_fail);
                return;
            }
            // 通知相册
            mView.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // The toast shows the absolute path the image was written to.
            mView.showToast(mView.getAppContext().getString(R.string.qr_code_saved, file.getAbsolutePath()));
        }, this::handleThrowable));
    }

    /**
     * 二维码生成之前, 分享的各项无可分享的
     */
    private boolean isReady() {
        // Checking the bitmap alone is enough, because generateQrCode sets mInviteCode and mQrCode
        // together.
        if (mQrCode == null) {
            mView.showToast(R.string.generate_qr_code_fail);
            return false;
        }
        return true;
    }

    private String shareText() {
        // The stored invite code and the model's getInviteCode value are formatted into
        // share_invite_text.
        return mView.getAppContext().getString(R.string.share_invite_text, mInviteCode, mModel.getInviteCode());
    }

    private void startWeChat(Intent intent) {
        // an explicit intent resolves to its component even when that app is missing
        if (mView.getAppContext().getPackageManager().resolveActivity(intent, 0) == null) {
            mView.showToast(R.string.wechat_not_installed);
            return;
        }
        mView.startView(intent);
    }

    private boolean writeQrCode(File file) {
        File dir = file.getParentFile();
        // Returns false when there is no parent, or the directory neither exists nor can be
        // created. && binds tighter than ||, so mkdirs runs only when dir is not already a
        // directory.
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The PNG is written at quality 100, and the result of compress becomes the return
            // value. try-with-resources closes the stream on every path, and an IOException also
            // yields false.
            return mQrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
