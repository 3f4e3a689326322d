/*
 * Defines a stepped flow for supplementary materials: the Presenter moves between steps with next
 * and selectStep and reports each step's outcome to the View through onStep. The View also shows
 * dialogs for a disconnected device and a failed identity read. The Model requests and checks a
 * code for a phone number, saves and uploads images per step, returns a Float from verifyLiveness
 * next to a limit from getLimitSimilarity, and sends everything with submitInfo.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.AdditionalUploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;

public interface AdditionalMaterialsContract {

    /**
     * Five step values, STEP_0 through STEP_4, for the int step parameters of the View, Model and
     * Presenter.
     */
    int STEP_0 = 0;
    int STEP_1 = 1;
    int STEP_2 = 2;
    int STEP_3 = 3;
    int STEP_4 = 4;

    String EXTRA_PHONE = "extra_phone";

    /**
     * Request codes in two groups, 770 to 772 and 773 to 776, all distinct so each result can be
     * told apart.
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
     * Holds the flow state: current step, the number and its terms, identity fields, image names
     * and the order. saveState and restoreState carry it through a Bundle so it can outlive
     * recreation. Image indexes: 0-2 the ID card's front, back and hand-held photo, 3 the
     * signature, 4 the photo on the card, 5 the live face photo.
     */
    interface Model extends IModel {
        Observable<AheadAuditRespEntity> queryAheadAudit();

        Observable<Boolean> requestCode(String phone);

        Observable<Boolean> checkAuthCode(String code);

        /**
         * saveImage takes raw bytes and saveBitmap a decoded Bitmap, and both report success as a
         * Boolean.
         */
        Observable<Boolean> saveImage(int step, byte[] data);

        Observable<Boolean> saveBitmap(int step, Bitmap map);

        void reset();

        void onResult(Object object);

        String getCity();

        String getAddress();

        String getCertificateNo();

        String getPeriod();

        String getRealName();

        String getPhone();

        int getCurrentStep();

        void setCurrentStep(int step);

        boolean isVerified();

        boolean isSignRequired();

        boolean isLivingCheck();

        float getLimitSimilarity();

        /**
         * Takes a file path, unlike saveImage and saveBitmap, which take data already in memory.
         */
        Observable<Float> verifyLiveness(String path);

        String getImageName(int step);

        Observable<AdditionalUploadDataRespEntity> submitInfo();

        Observable<Boolean> uploadImage(int step, String path);

        /**
         * saveState and restoreState must use the same Bundle keys, so a change to one needs the
         * same change to the other.
         */
        void saveState(@NonNull Bundle bundle);

        void restoreState(@NonNull Bundle bundle);

        String getOrderNo();

        String getFaceImagePath();
    }

    interface Presenter extends IPresenter<View, Model> {
        void next();

        void refresh();

        void bindHandler(Handler handler);

        void selectStep(int step);

        String getPhone();

        void requestCode(String phone);

        void checkCode(String code);

        boolean isAgreed();

        void reset();

        void setCurrentStep(int step);

        boolean isVerified();

        String getCity();

        String getRealName();

        boolean isNameValid();

        void setEnabled(boolean enabled);

        void saveBitmap(int step, Bitmap bitmap);

        int getCurrentStep();

        float getProgress();

        void faceVerify();

        String getFaceImagePath();

        void submit();

        /**
         * The compressed result arrives later through the BitmapCallback, not as a return value.
         */
        void compressImage(File file, BitmapCallback listener);

        String getCertificateNo();

        String getPeriod();

        String getAddress();

        String getJobNumber();

        String getOrderNo();

        boolean isDeviceConnected();
    }
}
