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
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
import com.solronix.open.sales.entity.http.resp.OrderSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadUnicomDataRespEntity;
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

public interface OpenUnicomCardContract {
    /**
     * Source retention and no members, so this annotation checks nothing at runtime, and any int
     * is accepted as a step.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StepState {
    }

    /**
     * 537 is a step code here in addition to OpenCardContract's set. The names shared with that
     * contract carry the same values.
     */
    int STEP_CODE_537 = 537;
    int STEP_CODE_544 = 544;
    int STEP_CODE_545 = 545;
    int STEP_CODE_547 = 547;
    int STEP_CODE_548 = 548;
    int STEP_CODE_549 = 549;
    int STEP_CODE_550 = 550;
    int STEP_CODE_551 = 551;
    int STEP_CODE_552 = 552;
    int STEP_CODE_553 = 553;
    int STEP_CODE_560 = 560;
    int STEP_CODE_561 = 561;
    int STEP_CODE_562 = 562;
    int STEP_CODE_563 = 563;
    int STEP_CODE_564 = 564;
    int STEP_CODE_565 = 565;
    int STEP_CODE_566 = 566;

    int STEP_CODE_567 = 567;
    int STEP_CODE_568 = 568;
    int STEP_CODE_569 = 569;

    int STEP_CODE_576 = 576;
    int STEP_CODE_577 = 577;
    int STEP_CODE_578 = 578;
    int STEP_CODE_579 = 579;
    int STEP_CODE_580 = 580;
    int STEP_CODE_581 = 581;
    /**
     * NONE_CODE sits among the step codes in this listing, but declaration order has no effect,
     * and -1 still clashes with no other code.
     */
    int NONE_CODE = -1;
    int STEP_CODE_582 = 582;

    /**
     * The groups 0 to 8, 512 to 536 and 537 to 582 do not overlap, so one int can hold any of them
     * unambiguously.
     */
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;

    /**
     * Same strings as the keys in the other open-card contracts; sender and receiver must use
     * identical values.
     */
    String EXTRA_KEY_ENTITY = "extra_key_entity";
    String EXTRA_FROM_TAG = "extra_from_tag";
    String EXTRA_KEY_URL = "extra_key_url";

    int CODE_512 = 512;
    int CODE_513 = 513;
    int CODE_514 = 514;
    int CODE_515 = 515;
    int CODE_517 = 517;
    int CODE_518 = 518;
    int CODE_519 = 519;
    int CODE_528 = 528;
    int CODE_533 = 533;
    int CODE_529 = 529;
    int CODE_530 = 530;
    int CODE_534 = 534;

    int CODE_536 = 536;


    interface Model extends IWebModel {
        Observable<Boolean> observePermission();

        boolean isEnabled();

        /**
         * The step is passed explicitly because Presenter.saveState takes only the Bundle.
         */
        void saveState(Bundle outState, int stepState);

        void restoreState(Bundle savedInstanceState);

        /**
         * Presenter.saveRecord takes the same three Strings in the same order. All are Strings, so
         * a swapped argument compiles without any error.
         */
        void saveRecord(String imsi, String cardId, String openType);

        void setWebData(WebOpenCardDataEntity webData);

        /**
         * The caller owns the returned Subscription and must unsubscribe it to stop the timer.
         */
        Subscription subscribeTimer(String startTime, String endTime);

        void setUrl(String url);

        Observable<HttpRespEntity<GetImsiRespEntity>> observeImsi();

        /**
         * There are two pay-status queries: this one takes no presenter, while
         * observeUserPayStatus takes one. They are separate calls.
         */
        Observable<HttpRespEntity<UserPayStatusRespEntity>> observePayStatus();

        Observable<HttpRespEntity<UserPayRespEntity>> observeUserPay(String cardId);

        Observable<HttpRespEntity<OrderSearchRespEntity>> observeOrderSearchByNo(IPresenter presenter, String type);

        String getPackageName();

        Observable<HttpRespEntity<WeChatPayRespEntity>> observeWeChatPay();

        String getAddress();

        String getOrderId();

        Observable<HttpRespEntity<AliPayRespEntity>> observeAliPay();

        Observable<HttpRespEntity> observeCheck(String imsi);

        String getCardNo();

        String getPayOrderNo();

        boolean isAgreed();

        void clearCache();

        void handleResult(Object result);

        /**
         * Takes this contract's Presenter, not IPresenter, so only a presenter of this contract
         * fits.
         */
        Observable<HttpRespEntity> observeCardSubmit(Presenter presenter);

        Observable<UploadPhotoRespEntity> uploadPhoto(int type, Bitmap bitmap);

        Observable<UploadPhotoRespEntity> uploadPhotoBytes(byte[] bytes);

        String getTitle();

        Observable<MegLivesRespEntity> verifyFace(byte[] bytes, String token);

        Observable<HttpRespEntity> observeAudit();

        String getToken();

        /**
         * Unsubscribe the returned Subscription to end the countdown.
         */
        Subscription subscribeCountdown(String startTime, String endTime, String callback);

        String getUnicomOrderNo();

        String getIdCardNo();

        String getImsi();

        Observable<HttpRespEntity> observeSubmit();

        void clearSession();

        boolean isVerified();

        Observable<UploadUnicomDataRespEntity> observeUploadResult();

        boolean isSubmitted();

        Observable<GetUnicomAcceptOrderRespEntity> observeUnicomAcceptOrder();

        String getUploadUrl();

        Observable<Bitmap> observeBitmap(String name);

        String getPhone();

        int getStepState();

        String getSceneCode();

        Observable<HttpRespEntity> observeByPhone(String code);

        String getBankCardNo();

        String getVersion();

        String getCustomerName();

        String getGender();

        Observable<HttpRespEntity<BalanceRespEntity>> observeBalance();

        String getUrl();

        String getOrderStatus();

        String getEmail();

        String getShopId();

        String getIccid();

        String getGroupId();

        boolean isOpened();

        String getChannel();

        String getDeviceId();

        Observable<HttpRespEntity> observeRetry();

        Observable<HttpRespEntity<UserPayStatusRespEntity>> observeUserPayStatus(IPresenter presenter);

        String getImei();

        boolean isNetworkAvailable();

        Observable<HttpRespEntity> observeUploadData();

        String getJobId();

        Observable<Byte> observeDeviceState();

        Observable<AheadAuditRespEntity> observeAheadAudit();

        Observable<String> observeMessage();

        String getAmount();

        Observable<Boolean> observeLogin();

        Observable<Byte> observeKeyEvent();
    }


    interface Presenter extends IWebPresenter<View, Model> {

        /**
         * An Action1 receives values only, with no error or completion signal.
         */
        void subscribeByte(Action1<Byte> action);

        void startFaceVerify();

        boolean isReady();

        String getChannel();

        String getJobId();

        void submit();

        boolean isNetworkAvailable();

        String getUrl();

        String getIdCardNo();

        void onStepChanged(int step);

        String getSceneCode();

        boolean hasStepState();

        void startDeviceCheck();

        String getIccid();

        String getShopId();

        void onLogin();

        String getImsi();

        String getGroupId();

        void onStart();

        String getEmail();

        String getAmount();

        List<UnicomAcceptOrderEntity> getUnicomOrders();

        void startPay();

        String getDeviceId();

        void onStop();

        boolean isLoading();

        String getCardNo();

        String getCustomerName();

        String getUploadUrl();

        String getStatusText();

        String getTitle();

        void onCreate();

        void uploadPhoto(int type, Bitmap bitmap);

        void refreshBalance();

        String getPackageName();

        void showStep();

        void bindHandler(Handler handler);

        String getOrderStatus();

        String getUnicomOrderNo();

        void setAmount(String amount);

        void compressFile(File file, BitmapCallback callback);

        String getPayOrderNo();

        void onPause();

        void loadData();

        void onDestroy();

        void verifyInput();

        String getOrderId();

        /**
         * The compressed result arrives through the callback rather than as a return value.
         */
        void compressBytes(byte[] bytes, BitmapCallback callback);

        boolean hasPermission();

        int getCurrentStep();

        void handleIntent(Intent intent);

        boolean isSubmitted();

        String getAddress();

        void setJobId(String jobId);

        String getPhone();

        void auditFail();

        String getSerialNo();

        void setLoading(boolean loading);

        String getVersion();

        String getGender();

        boolean isOpened();

        void reloadHost();

        void saveState(Bundle outState);

        void setGender(String gender);

        boolean isEnabled();

        void showDialog();

        void saveRecord(String imsi, String cardId, String openType);

        String getBankCardNo();

        String getMessage();

        void retry();

        void checkCard(String cardNo);
    }

    /**
     * 开卡办理页
     */
    interface View extends IWebView<Presenter> {
        void onDeviceStateChanged();

        void auditFail();

        void showUserPayDialog(Bitmap qrCode, String amount, String orderNo);

        void showPayResultDialog();

        void onOpenCardFinished();

        /**
         * step is a plain int; nothing here limits it to the STEP_CODE values.
         */
        void onStep(int step, boolean enabled);

        void dismissPayDialog();

        void dismissPayResultDialog();
    }
}
