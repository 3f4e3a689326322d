package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.req.TransferUserReqEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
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
        Observable<UploadPhotoRespEntity> uploadPhoto(String phoneNumber, String type, Bitmap b);
        /**
         * The photo on the ID card as the reader gave it.
         */
        Observable<UploadPhotoRespEntity> uploadPhoto(String phoneNumber, byte[] cardPhoto);
        /**
         * Keeps the identity read from the card and starts its pre-audit, whose answer
         * queryAheadAudit gives; returns the handle to cancel it.
         */
        Subscription readCardInfo(String identityName, String identityNum, String address, String validity);
        Observable<HttpRespEntity> submitTransfer(TransferUserReqEntity reqEntity);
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
        void stopReadCard();

        /**
         * compressPhoto is overloaded on File, Uri and Bitmap; a bare null argument is ambiguous
         * and needs a cast.
         */
        void compressPhoto(File frontPhotoFile, BitmapCallback callback);
        File getBackPhotoFile();

        /**
         * The same order as Model.uploadPhoto: the number, the photo type, the Bitmap.
         */
        void uploadPhoto(String phoneNumber, String type, Bitmap b);
        String getDeviceId();
        String getIdCardNumber();
        /**
         * The number the ID cards read next are pre-audited for, and the checks step one was given.
         */
        void verifyIdCard(String phoneNumber, String isNeedLiveCheck, String limit);
        void compressPhoto(Uri path, BitmapCallback callback);
        void compressPhoto(Bitmap imageBitmap, BitmapCallback callback);

        File getHandPhotoFile();

        /**
         * Five Strings: the number, the owner's proof, then the old owner's front, back and
         * hand-held photo names; a swap compiles unnoticed.
         */
        void submitTransferInfo(String phoneNumber, String password, String oldPositivePhoto, String oldBackPhoto, String oldHandPhoto);
    }
}
