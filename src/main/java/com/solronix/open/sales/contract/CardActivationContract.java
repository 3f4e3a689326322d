package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
import com.solronix.open.sales.entity.http.resp.OpenSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.OrderSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayStatusRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Contract for the card activation screen. Fields declared in an interface are implicitly public
 * static final, so every implementer sees the same constants below.
 */
public interface CardActivationContract {

    /**
     * Holds the state of one activation and wraps its requests. The getters return what the model
     * currently holds, and the presenter mostly mirrors them.
     */
    interface Model extends IWebModel {

        boolean isDeviceReady();

        boolean isVerified();

        boolean isPaid();

        boolean isOpened();

        boolean isAuthPassed();

        boolean isAuditPassed();

        boolean isSignRequired();

        String getCardNo();

        String getPayUrl();

        String getMobileNumber();

        String getPhoneNumber();

        String getIdCardNo();

        String getCustomerName();

        String getOrderNo();

        String getOrderId();

        String getTradeNo();

        String getPayAmount();

        String getIccid();

        String getImsi();

        String getCardType();

        String getStepName();

        String getDeviceId();

        String getQrCode();

        String getDeviceName();

        String getSerialNumber();

        String getAddress();

        String getSignature();

        Observable<HttpRespEntity> submitOrder();

        Observable<UploadPhotoRespEntity> uploadPhoto(int type, Bitmap bitmap);

        Observable<AheadAuditRespEntity> queryAheadAudit();

        Observable<HttpRespEntity<WeChatPayRespEntity>> queryWeChatPay();

        Observable<HttpRespEntity<AliPayRespEntity>> queryAliPay();

        Observable<HttpRespEntity> checkPayment();

        Observable<UploadDataRespEntity> uploadData();

        Observable<Boolean> observeBluetooth();

        Observable<HttpRespEntity> queryCardStatus(String cardNo);

        Observable<HttpRespEntity> queryBalanceOrder();

        Observable<HttpRespEntity> queryPhoneStatus(String phoneNumber);

        Observable<MegLivesRespEntity> verifyLiveness(byte[] photo, String transactionId);

        Observable<HttpRespEntity<UserPayStatusRespEntity>> queryUserPayStatusWith(IPresenter presenter);

        Observable<HttpRespEntity<OrderSearchRespEntity>> searchOrder(IPresenter presenter, String orderNo);

        Observable<HttpRespEntity<OpenSearchRespEntity>> queryOpenSearch(IPresenter presenter);

        /**
         * The returned Subscription is the caller's only handle to stop it. Keep it and
         * unsubscribe when the screen goes away.
         */
        Subscription subscribeResult(String orderNo, String orderId, String payStatus);

        /**
         * Also returns a Subscription that the caller has to hold and unsubscribe.
         */
        Subscription subscribeStep(String orderNo, String orderId);

        Observable<HttpRespEntity<UserPayRespEntity>> queryUserPay(String payUrl);

        Observable<Bitmap> queryPhotoBitmap(String orderId);

        Observable<UploadPhotoRespEntity> uploadPhotoBytes(byte[] bytes);

        void setPhoneNumber(String phoneNumber);

        void setOpenCardData(WebOpenCardDataEntity entity);

        /**
         * optCode is saved together with the state. restoreState must read back the same keys that
         * saveState writes.
         */
        void saveState(Bundle outState, int optCode);

        void restoreState(Bundle savedInstanceState);

        Observable<Boolean> observeDeviceState();

        /**
         * Result codes arrive boxed as Byte. Compare them with byte values, because a Byte never
         * equals an Integer.
         */
        Observable<Byte> observeResultCode();

        Observable<HttpRespEntity<BalanceRespEntity>> queryBalance();

        void putResult(Object result);

        void clearCache();

        int getCurrentStep2();

        String getErrorMessage();

        String getDescription();

        Observable<HttpRespEntity> queryUserPayStatus();

        boolean isPhotoUploaded();

        String getAgentId();

        String getToken();

        String getUserId();

        Observable<HttpRespEntity<OrderSearchRespEntity>> queryOrder();

        Observable<GetUnicomAcceptOrderRespEntity> getUnicomAcceptOrder();
    }

    interface View extends IWebView<Presenter> {

        void showPayDialog(String payUrl);

        void dismissPayDialog();

        void showPayResultDialog();

        void dismissPayResultDialog();

        void auditFail();

        void showUserPayDialog(Bitmap bitmap, String payAmount, String orderNo);

        void onStep(int stepResId, boolean isExecute);

        void onOpenCardFinished();

        void onDeviceStateChanged();
    }

    interface Presenter extends IWebPresenter<View, Model> {

        boolean isDeviceReady();

        boolean isOpened();

        boolean isPaid();

        boolean isVerified();

        boolean isAuthPassed();

        boolean isAuditPassed();

        boolean isSignRequired();

        String getPayUrl();

        String getMobileNumber();

        String getPhoneNumber();

        String getCustomerName();

        String getIdCardNo();

        String getOrderNo();

        String getOrderId();

        String getPayAmount();

        String getCardType();

        String getCardNo();

        String getTradeNo();

        String getStepName();

        String getIccid();

        String getImsi();

        String getDeviceId();

        String getDeviceName();

        String getPayStatusText();

        String getQrCode();

        String getAddress();

        String getSerialNumber();

        String getUserId();

        String getAgentId();

        String getPhotoText();

        String getSignature();

        String getToken();

        int getCurrentStep();

        void handleIntent2(Intent intent);

        void restoreStateFrom(Bundle savedInstanceState);

        void submitOrder();

        void bindHandler(Handler handler);

        void changeStep(int value);

        void subscribeResultCode(Action1<Byte> action);

        void checkPayment();

        void checkCardStatus(String cardNo);

        void checkPhoneStatus(String phone);

        void queryWeChatPay();

        void queryBalanceOrder();

        void queryAliPay();

        void uploadPhoto(int type, Bitmap photo);

        void queryAudit();

        void auditFail();

        void queryOrderSearch();

        void compressPhoto(File photo, BitmapCallback callback);

        void compressPhotoBytes(byte[] photoBytes, BitmapCallback callback);

        void uploadData();

        boolean isAheadAuditOk();

        boolean isObservingDevice();

        void checkPhotoUploaded();

        void observeResultCode();

        void queryUserPay(String payUrl);

        void queryUserPayStatus();

        void setSubmitEnabled(boolean enabled);

        void observeDeviceState();

        void queryUnicomAcceptOrder();

        List<UnicomAcceptOrderEntity> getUnicomAcceptOrderList();

        String getBalanceText();

        void queryBalance();
    }

    /**
     * Step states 0 to 7 are consecutive, and -1 sits below them to mean no step. Keep the values
     * ascending if steps are compared with < or >.
     */
    int STEP_STATE_NONE = -1;
    int STEP_STATE_IDLE = 0;
    int STEP_STATE_CHECK = 1;
    int STEP_STATE_UPLOAD = 2;
    int STEP_STATE_PAY = 3;
    int STEP_STATE_LIVENESS = 4;
    int STEP_STATE_SIGN = 5;
    int STEP_STATE_AUDIT = 6;
    int STEP_STATE_DONE = 7;

    /**
     * Source retention drops this annotation at compile time, so nothing can check it at runtime.
     * It only marks ints that should hold a STEP_STATE_* value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StepState {
    }

    /**
     * Each request code must be unique so onActivityResult can tell the callers apart. All of them
     * stay below 65536, which FragmentActivity requires for codes that pass through fragments.
     */
    int REQUEST_CODE_VERIFY_STEP = 544;
    int REQUEST_CODE_SCAN_ID = 545;
    int REQUEST_CODE_PHOTO_FRONT = 548;
    int REQUEST_CODE_PHOTO_BACK = 549;
    int REQUEST_CODE_LIVENESS = 550;
    int REQUEST_CODE_PAY = 565;
    int REQUEST_CODE_PAY_RESULT = 566;
    int REQUEST_CODE_SIGN = 567;
    int REQUEST_CODE_BLUETOOTH = 568;
    int REQUEST_CODE_DEVICE = 569;
    int REQUEST_CODE_ADDRESS = 576;
    int REQUEST_CODE_CONTACT = 577;
    int REQUEST_CODE_IMSI = 578;
    int REQUEST_CODE_ICCID = 579;
    int REQUEST_CODE_AUDIT = 580;
    int REQUEST_CODE_RESULT = 581;
    int REQUEST_CODE_FINISH = 582;

    /**
     * Intent extra keys. The sender and the receiver must use the same string.
     */
    String EXTRA_KEY_ENTITY = "extra_key_entity";
    String EXTRA_FROM_TAG = "extra_from_tag";
    String EXTRA_KEY_URL = "extra_key_url";

    /**
     * Result codes run 512 to 519, with 516 unused. They stay clear of Activity.RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    int RESULT_CODE_CANCEL = 512;
    int RESULT_CODE_OK = 513;
    int RESULT_CODE_FAIL = 514;
    int RESULT_CODE_RETRY = 515;
    int RESULT_CODE_PAYING = 517;
    int RESULT_CODE_PAID = 518;
    int RESULT_CODE_CLOSED = 519;

    /**
     * Handler message codes are listed out of numeric order, with 529 after 533. Each must stay
     * unique so one handler can switch on them.
     */
    int MSG_WHAT_STEP = 528;
    int MSG_WHAT_TIMEOUT = 533;
    int MSG_WHAT_PROGRESS = 529;
    int MSG_WHAT_ERROR = 530;
    int MSG_WHAT_REFRESH = 534;
    int MSG_WHAT_DEVICE = 536;
    int MSG_WHAT_RESULT = 537;
}
