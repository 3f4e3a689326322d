package com.solronix.open.sales.contract;

import android.graphics.Bitmap;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.entity.http.resp.VerifyIDCardRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;
import rx.Subscription;

/**
 * 临时补卡 - 步骤三
 */
public interface ReplaceCardStepThreeContract {
    interface Model extends IModel {
        String getDeviceId();
        /**
         * The two uploadPhoto overloads differ in arity: an image type with a Bitmap selects this
         * one, the video's raw bytes select the next.
         */
        Observable<UploadPhotoRespEntity> uploadPhoto(String phone, int imgType, Bitmap photo);
        Observable<UploadPhotoRespEntity> uploadPhoto(String phone, byte[] video);
        /**
         * Returns a Subscription rather than an Observable, so the read is already subscribed; the
         * caller holds the handle to cancel it.
         */
        Subscription readCardInfo(String userName, String idCard, String mobile, String iccid);
        Observable<VerifyIDCardRespEntity> verifyIdCard(String name, String id, String address, String validity, String phone, String papersType);
    }

    interface View extends IView<Presenter> {
        void showReadCardFailDialog();
        void showDeviceDisconnectedDialog();
        void checkBleState();
        void photoUploadResult(int type, boolean isSuccess);
        void setIdCardInfo(String identityName, String identityNum, String address);
        void setVerifyIDCardResult(VerifyIDCardRespEntity result);
    }

    interface Presenter extends IPresenter<View, Model> {
        String getIccid();
        String getDeviceId();
        boolean isBleConnected();
        void uploadPhoto(int index,Bitmap bitmap);
        void uploadIdCardInfo(String phone);
        /**
         * compressPhoto is overloaded on byte[] and File; a bare null argument is ambiguous and
         * needs a cast.
         */
        void compressPhoto(byte[] photo, BitmapCallback callback);
        /**
         * The next step with what this one gathered; the flags as the screen's intent carries them.
         */
        void verifyIdCard(String passValue, String isNeedAccept, String isNeedMegLive, String reasonCode, String reason);
        void compressPhoto(File frontFile, BitmapCallback callback);
        void readCard();
    }
}
