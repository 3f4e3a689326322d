/*
 * Defines the MVP contract for uploading sign-up data. Besides the three interfaces it holds
 * shared constants: map and intent keys, activity request codes, step indexes and Handler message
 * codes. The presenter receives a Handler through registerHandler, and the message codes below are
 * the values such a Handler can switch on. Most Presenter methods mirror Model methods of the same
 * name and type, while device, photo and city work runs through both.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.Pair;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.resp.CheckDeviceIdRespEntity;
import com.solronix.open.sales.entity.http.resp.GetInviteCodeInfoRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 上架
 */
public interface SignUpUploadDataContract {
    /**
     * Key strings, such as those a Map from getExtraMap could use; PAY_TYPE_WECHAT and
     * PAY_TYPE_ALI are values, not keys.
     */
    String INVITE_CODE_KEY = "inviteCode";
    String INVITE_CODE_READ_KEY = "inviteCodeRead";
    String NAME_KEY = "name";
    String STORE_NAME_KEY = "storeName";
    String NUMBER_KEY = "number";
    String PAY_TYPE_WECHAT = "weChat";
    String PAY_TYPE_ALI = "ali";
    String DEVICE_ID_KEY = "deviceId";
    String ADDRESS_KEY = "address";

    /**
     * The two request codes must differ so results can be told apart in onActivityResult: 1001 for
     * the camera, 1002 for choosing a city.
     */
    int REQUEST_CODE_PHOTO = 1001;//请求相机
    int REQUEST_CODE_CITY = 1002;//请求选择城市
    /**
     * Holds the same string as SignUpVerifyPhoneContract.PHONE_EXTRA_KEY, so a phone extra put
     * under one key is read under the other.
     */
    String PHONE_EXTRA_KEY = "extra_key_phone";
    String CHANNEL_EXTRA_KEY = "extra_key_channel";

    /**
     * Integer step indexes 0 and 1; View.BYTE_STEP_ONE and BYTE_STEP_TWO hold the same numbers as
     * bytes.
     */
    int STEP_ONE = 0;
    int STEP_TWO = 1;

    /**
     * All of these codes are distinct, which a switch on Message.what relies on. They are not in
     * numeric order: 515 follows 516, and 530 is declared last. Some values are skipped, such as
     * 514 and 522 to 527, so a new code must be checked against every value in use.
     */
    int MSG_DEVICE_CONNECTED = 512;
    int MSG_DEVICE_DISCONNECTED = 513;
    int MSG_WRITE_CARD = 516;
    int MSG_READ_CARD = 515;
    int MSG_SELECT_CITY = 517;
    int MSG_UPLOAD_PHOTO = 518;
    int MSG_VERIFY_ID = 519;
    int MSG_SIGN_UP = 520;
    int MSG_QUERY_INFO = 521;
    int MSG_SHOW_DIALOG = 533;
    int MSG_DISMISS_DIALOG = 534;
    int MSG_TIMEOUT = 536;
    int MSG_BLE_STATE = 528;
    int MSG_READ_ICCID = 529;
    int MSG_GET_IMSI = 531;
    int MSG_UPLOAD_RESULT = 532;
    int MSG_WRITE_ICCID = 530;

    interface Model extends IModel {
        boolean isBleConnected();
        int getMerchantType();
        boolean isPhotoReady();
        boolean isUploadReady();
        void clearSignUpData();
        void handleResult(Object obj);
        void deviceConnected();
        void deviceDisconnected();
        void connectDevice();
        Observable<String> queryInviteCode();
        CheckDeviceIdRespEntity getCheckDeviceIdResult();
        Observable<Boolean> checkInviteCode(String inviteCode);
        /**
         * The wildcard value type means each value read from the map must be cast by the caller.
         */
        Map<String, ?> getExtraMap();
        Observable<Boolean> uploadPhoto(int type,Bitmap bitmap);
        String getInviteCode();
        GetInviteCodeInfoRespEntity getInviteCodeInfo();
        /**
         * Five Strings in a row, so swapping name, company, id number or addresses compiles
         * without error; Presenter.signUp has the same order.
         */
        Observable<Boolean> signUp(String name, String companyName, String idNumber, String idAddress, String storeAddress);
        void onSelectedCity(String cityName, String cityCode);
        Subscription uploadReadLog(String result, String message);
        void saveSignUpInfo(int merchantType,String name, String phone,String inviteCode,String deviceId);
        File getPhotoFile();
        boolean isDeviceConnected();
        String getDeviceId();
        String getAddress();
        String getName();
        /**
         * Emits a Pair of a Byte and a String rather than a response entity;
         * getCheckDeviceIdResult returns the stored entity synchronously.
         */
        Observable<Pair<Byte,String>> checkDeviceId(String deviceId);
        Observable<String> getSelectCityUrl();
        boolean isDeviceMatch(DeviceEntity entity);
        String getNumber();
    }

    interface Presenter extends IPresenter<View, Model> {
        CheckDeviceIdRespEntity getCheckDeviceIdResult();
        String getDeviceId();
        boolean isDeviceConnected();
        boolean isPhotoReady();
        boolean isUploadReady();
        boolean isBleConnected();

        /**
         * One boolean setter here, where the Model splits the same change into deviceConnected and
         * deviceDisconnected.
         */
        void setDeviceConnected(boolean connected);
        void goSelectCity();
        void queryInviteCode();
        void checkInviteCode(String inviteCode);
        void restartSignUp();
        GetInviteCodeInfoRespEntity getInviteCodeInfo();
        /**
         * The two compressPhoto overloads are chosen by argument type: an in-memory Bitmap or a
         * photo File, such as the one from getPhotoFile.
         */
        void compressPhoto(Bitmap b, BitmapCallback callback);
        void compressPhoto(File photoFile, BitmapCallback callback);
        void registerHandler(Handler handler);
        Map<String, ?> getExtraMap();
        String getInviteCode();

        void checkDeviceId(String deviceId);
        void signUp(String name, String companyName, String idNumber, String idAddress, String storeAddress);
        void uploadPhoto(int type,Bitmap bitmap);
        void scanForDevice();
        void selectCity(String address);
        void saveSignUpInfo(int merchantType,String name, String phone,String inviteCode,String deviceId);
        int getMerchantType();
        File getPhotoFile();
        String getName();
        String getAddress();
        String getNumber();

        void connectDevice();
        void stopReadCard();
    }


    interface View extends IView<Presenter> {
        void dismissDeviceIsDisConnectedDialog();
        void showDeviceIsDisConnectedDialog();
        void onGoStepOne();
        /**
         * getCurrentStep returns a byte, and these constants, 0x00 and 0x01, equal STEP_ONE and
         * STEP_TWO.
         */
        byte BYTE_STEP_ONE = 0x00;
        void onGoStepTwo(int step);
        byte BYTE_STEP_TWO = 0x01;
        byte getCurrentStep();
        void onSignUpSuccess();
        void onSignUpFail();
        void goSelectCity(Intent receiverIntent);
    }
}
