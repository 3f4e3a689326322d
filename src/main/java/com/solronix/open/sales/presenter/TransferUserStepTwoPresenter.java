/*
 * Collects the old owner's three ID photos in the second transfer step. Each photo file from
 * PhotoHolder is compressed through TransferUserPresenter.compress and uploaded with uploadPhoto,
 * and the returned name is kept in mPhotoNames under its type. submitIdCardInfo refuses to
 * continue until all three types have a name, then starts step three with those names plus the
 * number, proof and server flags it was given. The signature file name and the compression options
 * are shared with the third step's presenter.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.TransferUserStepTwoContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.model.TransferUserStepTwoRepository;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.view.TransferUserStepThreeActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 过户第二步 Presenter: the old owner's ID front ("5"), back ("6") and hand-held ("7") photos,
 * each uploaded as it is taken; with all three the new owner's step opens.
 */
public class TransferUserStepTwoPresenter extends AbsPresenter<TransferUserStepTwoContract.View, TransferUserStepTwoContract.Model> implements TransferUserStepTwoContract.Presenter {

    /**
     * Distinct from the third step's "1" to "4", which name the new owner's uploads.
     */
    public static final String TYPE_POSITIVE = "5";
    public static final String TYPE_BACK = "6";
    public static final String TYPE_HAND = "7";

    /**
     * Uploaded photo names by type
     */
    public final Map<String, String> mPhotoNames = new HashMap<>();

    @Override
    public void attachView(TransferUserStepTwoContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // Created on each attach, so mModel is available only after attachView.
        mModel = new TransferUserStepTwoRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public File getFrontPhotoFile() {
        return PhotoHolder.getPositivePhotoFile();
    }

    @Override
    public File getBackPhotoFile() {
        return PhotoHolder.getBackPhotoFile();
    }

    @Override
    public File getHandPhotoFile() {
        return PhotoHolder.getHoldingPhotoFile();
    }

    /**
     * 签名图片文件
     */
    @Override
    public File getPhotoFile() {
        // Resolves to the same cache file as TransferUserPresenter.getPhotoFile, since both use
        // its SIGNATURE_FILE name.
        return new File(mView.getAppContext().getCacheDir(), TransferUserPresenter.SIGNATURE_FILE);
    }

    @Override
    public void compressPhoto(Bitmap b, BitmapCallback callback) {
        // Each overload delegates to TransferUserPresenter.compress, so photos here get the same
        // RGB_565 options as in the third step.
        TransferUserPresenter.compress(Tiny.getInstance().source(b), callback);
    }

    @Override
    public void compressPhoto(Uri path, BitmapCallback callback) {
        TransferUserPresenter.compress(Tiny.getInstance().source(path), callback);
    }

    @Override
    public void compressPhoto(File photoFile, BitmapCallback callback) {
        TransferUserPresenter.compress(Tiny.getInstance().source(photoFile), callback);
    }

    @Override
    public void uploadPhoto(String phoneNumber, final String type, Bitmap b) {
        mView.showProgressDialog(R.string.transfer_user_uploading_photo);
        mSubscriptions.add(mModel.uploadPhoto(phoneNumber, type, b)
                .subscribe(new Subscriber<UploadPhotoRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.transfer_user_upload_photo_fail);
                        }
                    }

                    @Override
                    public void onNext(UploadPhotoRespEntity entity) {
                        mView.dismissProgressDialog();
                        // No card check applies here: a retake of the same type replaces its name,
                        // and the reply that arrives last wins.
                        mPhotoNames.put(type, entity.getImgName());
                        mView.setImageViewProgress(type);
                    }
                }));
    }

    @Override
    public String getDeviceId() {
        return mModel.getDeviceId();
    }

    /**
     * 读读卡器上的身份证; 未连接读卡器时提示去连接
     */
    @Override
    public void readCard() {
        // Unlike the third step's readCard, no progress dialog is shown before reading.
        if (!DeviceManager.getInstance().isConnected()) {
            mView.showDeviceIsDisConnectedDialog();
            return;
        }
        DeviceManager.getInstance().readIdentity();
    }

    @Override
    public void submitIdCardInfo(String phoneNumber, String password, String isLiveCheck, String similarity, String isShowSign) {
        String positive = mPhotoNames.get(TYPE_POSITIVE);
        String back = mPhotoNames.get(TYPE_BACK);
        String hand = mPhotoNames.get(TYPE_HAND);
        // All three names must be present; with front and back uploaded but no hand-held photo,
        // the toast asks for the old owner's photos and step three does not open.
        if (positive == null || back == null || hand == null) {
            mView.showToast(R.string.transfer_user_old_owner_photos_first);
            return;
        }
        // Only the three names travel on to step three; mPhotoNames itself stays with this
        // presenter.
        mView.startView(TransferUserStepThreeActivity.createIntent(mView.getActivity(), phoneNumber, password,
                positive, back, hand, isLiveCheck, similarity, isShowSign));
    }
}
