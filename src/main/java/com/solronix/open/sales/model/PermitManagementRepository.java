package com.solronix.open.sales.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.solronix.open.sales.api.DownloadImageService;
import com.solronix.open.sales.api.PermitService;
import com.solronix.open.sales.contract.PermitManagementContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.ShqpEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.req.PermitRenewReqEntity;
import com.solronix.open.sales.entity.http.req.SignReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 许可管理 数据层: the permit the screen was opened with, replaced by each answer of the server
 * (and saved with the local user); the signature last uploaded, which a renewal sends again.
 */
public class PermitManagementRepository implements PermitManagementContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();
    private Context context;
    private ShqpEntity mShqpInfo;
    /**
     * Base64 PNG of the signature last uploaded, null before the first.
     */
    private String mSignature;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean hasSignature() {
        return mSignature != null;
    }

    @Override
    public Observable<Boolean> uploadSignature(final Bitmap bitmap) {
        // The PNG is encoded when subscribed, on the io thread parse subscribes on.
        final String[] signature = new String[1];
        Observable<String> response = Observable.defer(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            signature[0] = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            return http.create(PermitService.class).upload(http.toBody(new SignReqEntity(signature[0])));
        });
        return http.<ShqpEntity>parseSuccess(response, ShqpEntity.class).map(resp -> {
            mSignature = signature[0];
            return save(resp.getData());
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        mShqpInfo = intent == null ? null : intent.getParcelableExtra(PermitManagementContract.EXTRA_KEY_BEAN);
    }

    /**
     * Saves the file at this address into the app's files (permit/), under its own name.
     */
    @Override
    public Observable<Boolean> download(final String path) {
        return http.create(DownloadImageService.class).download(path)
                .map(body -> {
                    File dir = new File(context.getFilesDir(), "permit");
                    String name = Uri.parse(path).getLastPathSegment();
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        return false;
                    }
                    try (FileOutputStream out = new FileOutputStream(new File(dir, name == null ? "permit" : name))) {
                        out.write(body.bytes());
                        return true;
                    } catch (IOException e) {
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ShqpEntity getShqpInfo() {
        return mShqpInfo;
    }

    @Override
    public Observable<Boolean> renew() {
        Observable<String> response = http.create(PermitService.class).renew(http.toBody(new PermitRenewReqEntity(mSignature)));
        return http.<ShqpEntity>parseSuccess(response, ShqpEntity.class).map(resp -> save(resp.getData()));
    }

    /**
     * Keeps the server's permit and writes it to the local user; true when there was one.
     */
    private boolean save(ShqpEntity shqp) {
        if (shqp == null) {
            return false;
        }
        mShqpInfo = shqp;
        CommDbSource dbSource = CommDbSource.getInstance(context);
        UserEntity user = dbSource.getCurrentUser();
        if (user != null) {
            user.setShqpInfo(shqp);
            dbSource.updateUser(user);
        }
        return true;
    }
}
