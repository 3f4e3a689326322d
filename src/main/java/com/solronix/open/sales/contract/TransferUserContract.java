package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.req.TransferUserReqEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserAheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;
import rx.Subscription;

/**
 * 过户
 */

public interface TransferUserContract {
    interface Model extends IModel {
        Observable<AheadAuditRespEntity> queryAheadAudit(String tranPhoneNum);
        String getDeviceId();
        Observable<UploadPhotoRespEntity> uploadPhoto(String deviceId, String type, Bitmap b);
        Observable<UploadPhotoRespEntity> uploadPhoto(String deviceId, byte[] bytes);
        /**
         * Returns a Subscription, so reading starts on call; the caller holds the handle to cancel
         * it.
         */
        Subscription readCardInfo(String identityName, String identityNum, String address, String validity);
        Observable<HttpRespEntity> submitTransfer(TransferUserReqEntity reqEntity);
        /**
         * Seven Strings in a row; a swapped pair compiles, so keep phone number, identity number,
         * real name, validity, transfer number, front path, back path in this order.
         */
        Observable<TransferUserAheadAuditRespEntity> submitAheadAudit(String phoneNumber, String identityNum,
                                                                      String realName, String validity,
                                                                      String transferNumber,
                                                                      String imageFrontPath, String imageBackPath);
    }

    interface View extends IView<Presenter> {
        void showReadCardFailDialog();
        void readIdentitySuccess(String identityName, String identityNum, String address);
        void showSuccessDialog();
        void showDeviceIsDisConnectedDialog();
        void setImageViewProgress(String path);
        void onAuditResult(AheadAuditRespEntity respEntity);
        String getPhoneNum();
    }

    interface Presenter extends IPresenter<View, Model> {
        File getPhotoFile();
        void readCard();
        File getFrontPhotoFile();
        void readCard2();

        /**
         * compressPhoto is overloaded on File, Uri and Bitmap; a bare null argument is ambiguous
         * and needs a cast.
         */
        void compressPhoto(File frontPhotoFile, BitmapCallback callback);
        File getBackPhotoFile();

        /**
         * Takes type, path and Bitmap, while Model.uploadPhoto takes deviceId, type and Bitmap.
         */
        void uploadPhoto(String type, String path, Bitmap b);
        String getDeviceId();
        String getIdCardNumber();
        /**
         * The order identityNum, realName, validity matches the middle of Model.submitAheadAudit.
         */
        void verifyIdCard(String identityNum, String realName, String validity);
        void compressPhoto(Uri path, BitmapCallback callback);
        void compressPhoto(Bitmap imageBitmap, BitmapCallback callback);

        File getHandPhotoFile();

        /**
         * Five Strings; transferName sits between transferNum and transferIdCard, so a swap
         * compiles unnoticed.
         */
        void submitTransferInfo(String transferNum, String transferName, String transferIdCard,String audioFilePath, String orgPicPath);
    }
}
