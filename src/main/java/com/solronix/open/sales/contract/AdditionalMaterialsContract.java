package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserAheadAuditRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;

public interface AdditionalMaterialsContract {

    /**
     * Five consecutive step values, 0 to 4, of the same int type as the step parameters below.
     */
    int STEP_0 = 0;
    int STEP_1 = 1;
    int STEP_2 = 2;
    int STEP_3 = 3;
    int STEP_4 = 4;

    /**
     * Intent extra key; the sending and reading sides must use this exact string.
     */
    String EXTRA_PHONE = "extra_phone";

    /**
     * Distinct int codes from 770 to 776; keep them unique from one another.
     */
    int REQUEST_770 = 770;
    int REQUEST_771 = 771;
    int REQUEST_772 = 772;

    int REQUEST_773 = 773;
    int REQUEST_774 = 774;
    int REQUEST_775 = 775;
    int REQUEST_776 = 776;

    interface View extends IView<Presenter> {
        void dismissDeviceIsDisConnectedDialog();

        void showDeviceIsDisConnectedDialog();

        void showReadIdentityFailDialog();

        void onStep(int step, boolean success);

        void onDeviceStateChanged();
    }

    /**
     * Holds the flow state: current step, identity fields, order and session ids, and image paths.
     * saveState and restoreState carry it through a Bundle so it can outlive recreation.
     */
    interface Model extends IModel {
        Observable<AheadAuditRespEntity> queryAheadAudit();

        Observable<TransferUserAheadAuditRespEntity> queryTransferAudit();

        Observable<Boolean> checkCode(String phone);

        Observable<Boolean> checkAuthCode(String code);

        Observable<Boolean> saveImage(int step, byte[] data);

        Observable<Boolean> saveBitmap(int step, Bitmap map);

        void reset();

        void onResult(Object object);

        String getCity();

        String getAddress();

        String getCertificateNo();

        String getIdNumber();

        String getRealName();

        String getName();

        String getPhone();

        int getCurrentStep();

        void setCurrentStep(int step);

        boolean isVerified();

        Observable<MegLivesRespEntity> verifyLiveness(byte[] data, String orderNo);

        Observable<Bitmap> decodeBitmap(byte[] source);

        byte[] getImageBytes();

        Observable<Boolean> checkIdentity(String idNumber, String data);

        String getGender();

        String getNationality();

        /**
         * Card front and back are passed as strings here, whereas the Presenter's submitImage
         * takes raw bytes.
         */
        Observable<Boolean> submitInfo(String orderNo, String cardFront, String cardBack);

        Observable<Boolean> uploadImage(String path);

        Observable<TencentFaceVerifyRespEntity> faceVerify();

        /**
         * The bundle must not be null, in both saveState and restoreState.
         */
        void saveState(@NonNull Bundle bundle);

        void restoreState(@NonNull Bundle bundle);

        void startCamera();

        String getSessionId();

        String getOrderNo();

        String getPassValue();

        String getIdImagePath();

        String getFaceImagePath();
    }

    /**
     * Many getters share names with the Model's, and setCurrentStep and getCurrentStep work with
     * the same STEP_ ints.
     */
    interface Presenter extends IPresenter<View, Model> {
        void next();

        void refresh();

        void bindHandler(Handler handler);

        void pause2();

        void selectStep(int step);

        String getPhone();

        void checkCode(String code);

        boolean isAgreed();

        void reset();

        void setCurrentStep(int step);

        String getName();

        boolean isReady();

        boolean isVerified();

        String getCity();

        String getRealName();

        boolean isNameValid();

        void setEnabled(boolean enabled);

        void saveImage(int step, byte[] data);

        void saveBitmap(int step, Bitmap bitmap);

        int getCurrentStep();

        float getProgress();

        void faceVerify();

        String getFaceImagePath();

        String getIdImagePath();

        void submitImage(String orderNo, byte[] data);

        void compressImage(File file, BitmapCallback listener);

        String getCertificateNo();

        String getAddress();

        String getQrCode();

        String getJobNumber();

        String getSessionId();

        String getOrderNo();

        void uploadImage(String path);

        boolean isFinished();
    }
}
