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
import com.solronix.open.sales.entity.http.resp.OpenSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.OrderSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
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
 * 开卡办理契约类
 *
 */

public interface OpenCardContract {
    /**
     * Source retention means the compiler drops this annotation, and it has no members, so it
     * checks nothing at runtime. The step values below are plain ints, and any int is accepted
     * where a step is expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StepState {
    }

    /**
     * Step codes are not contiguous: 546, 554 to 559 and 570 to 575 are absent. Never walk steps
     * by adding one; compare against these named values.
     */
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
    int STEP_CODE_582 = 582;

    /**
     * -1 lies outside every other code in this contract, so it can mean "no code" without clashing
     * with a real one.
     */
    int NONE_CODE = -1;
    /**
     * The groups 0 to 8, 512 to 536 and 544 to 582 do not overlap, so one int can hold a value
     * from any of them and a switch over it stays unambiguous.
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
     * These keys must match as strings between the Intent's sender and its receiver. The same
     * three strings appear in the other open-card contracts, so changing one here alone breaks a
     * hand-off that uses the other contract's constant.
     */
    String EXTRA_KEY_ENTITY = "extra_key_entity";
    String EXTRA_FROM_TAG = "extra_from_tag";
    String EXTRA_KEY_URL = "extra_key_url";
    /**
     * Interface constants are compile-time constants and are copied into every class that uses
     * them, so after changing a value, recompile every user.
     */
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
        Observable<HttpRespEntity<GetImsiRespEntity>> observeImsi();

        Observable<HttpRespEntity<UserPayRespEntity>> observeUserPay(String cardId);

        boolean isNetworkAvailable();

        Observable<HttpRespEntity<BalanceRespEntity>> observeBalance();

        Observable<Byte> observeKeyEvent();

        Observable<AheadAuditRespEntity> observeAheadAudit();

        boolean isEnabled();

        Observable<UploadPhotoRespEntity> uploadPhoto(int type, Bitmap bitmap);

        Observable<UploadPhotoRespEntity> uploadPhotoBytes(byte[] bytes);

        String getTitle();

        Observable<TencentFaceVerifyRespEntity> observeFaceVerify();

        void clearSession();

        Observable<Boolean> observePermission();

        Observable<MegLivesRespEntity> verifyFace(byte[] bytes, String token);

        /**
         * The step is passed in explicitly because Presenter.saveState takes only the Bundle, so
         * the presenter has to supply its current step here.
         */
        void saveState(Bundle outState, int stepState);

        void restoreState(Bundle savedInstanceState);

        /**
         * The returned Subscription belongs to the caller, who must unsubscribe it to stop the
         * timer.
         */
        Subscription subscribeTimer(String startTime, String endTime);

        String getJobId();

        String getImei();

        Observable<HttpRespEntity<OpenSearchRespEntity>> observeOpenSearch(IPresenter presenter);

        void setWebData(WebOpenCardDataEntity webData);

        Observable<HttpRespEntity<OrderSearchRespEntity>> observeOrderSearchByNo(IPresenter presenter, String type);

        /**
         * Same ownership as subscribeTimer: unsubscribe the returned Subscription to end the
         * countdown.
         */
        Subscription subscribeCountdown(String startTime, String endTime, String callback);

        String getAddress();

        void setUrl(String url);

        Observable<Boolean> observeLogin();

        /**
         * Takes this contract's Presenter rather than IPresenter, so only a presenter of this
         * contract can be passed.
         */
        Observable<HttpRespEntity> observeSubmitCard(Presenter presenter, String channel, String address, String blessCode);

        /**
         * HttpRespEntity is used raw here, with no body type declared, so any cast of its payload
         * is unchecked and falls to the caller.
         */
        Observable<HttpRespEntity> observeSubmit();

        String getPackageName();

        String getCardNo();

        String getChannel();

        Observable<String> observeMessage();

        String getBankCardNo();

        String getVersion();

        void handleResult(Object result);

        Observable<HttpRespEntity> observeUploadData();

        Observable<GetUnicomAcceptOrderRespEntity> observeUnicomAcceptOrder();

        String getPayOrderNo();

        String getGender();

        String getIdCardNo();

        Observable<HttpRespEntity<AliPayRespEntity>> observeAliPay();

        String getOrderId();

        boolean isOpened();

        Observable<HttpRespEntity<UserPayStatusRespEntity>> observeUserPayStatus(IPresenter presenter);

        void setCardNo(String cardNo);

        void setPayOrderNo(String payOrderNo);

        String getSceneCode();

        Observable<HttpRespEntity> observeCheck(String imsi);

        String getIccid();

        boolean isAgreed();

        void clearCache();

        Observable<HttpRespEntity<OrderSearchRespEntity>> observeOrderSearch();

        Observable<HttpRespEntity> observeRetry();

        Observable<UploadDataRespEntity> observeUploadResult();

        String getToken();

        String getOrderStatus();

        String getCustomerName();

        String getEmail();

        int getStepState();

        Observable<HttpRespEntity<WeChatPayRespEntity>> observeWeChatPay();

        String getHostName();

        String getGroupId();

        String getDeviceId();

        boolean isVerified();

        String getPhone();

        Observable<HttpRespEntity> observeByPhone(String code);

        boolean isSubmitted();

        String getUrl();

        boolean isPayDone();

        String getSerialNo();

        String getShopId();

        String getVersionName();

        Observable<Bitmap> observeBitmap(String name);

        String getImsi();

        /**
         * Amounts are Strings throughout these contracts, so no numeric parsing or rounding
         * happens at this boundary.
         */
        String getAmount();

        Observable<Byte> observeDeviceState();
    }

    interface View extends IWebView<Presenter> {
        /**
         * step is a plain int; nothing in the signature restricts it to the STEP_CODE values.
         */
        void onStep(int step, boolean enabled);

        void showPayDialog(String amount);

        void dismissPayDialog();

        /**
         * 显示支付结果对话框
         */
        void showPayResultDialog();

        /**
         * 关闭对话框UI
         */
        void dismissPayResultDialog();

        void auditFail();

        void showUserPayDialog(Bitmap qrCode, String amount, String orderNo);

        void onOpenCardFinished();

        void onDeviceStateChanged();
    }

    interface Presenter extends IWebPresenter<View, Model> {

        boolean isLoading();

        String getEmail();

        void submit();

        void handleIntent(Intent intent);

        void onStepChanged(int step);

        String getTitle();

        void verifyInput();

        void startFaceVerify();

        /**
         * An Action1 receives emitted values only and gets no error or completion signal.
         */
        void subscribeByte(Action1<Byte> action);

        String getIdCardNo();

        String getBankCardNo();

        String getShopId();

        boolean isEnabled();

        void startDeviceCheck();

        String getImei();

        /**
         * The compressed result comes back through the callback rather than as a return value.
         */
        void compressBytes(byte[] bytes, BitmapCallback callback);

        int getCurrentStep();

        void onLogin();

        void retry();

        /**
         * Only the Bundle is passed; the current step reaches the model through Model.saveState.
         */
        void saveState(Bundle outState);

        boolean isNetworkAvailable();

        boolean hasPermission();

        void checkCard(String cardNo);

        void onStop();

        void startPay();

        void nextStep();

        String getCustomerName();

        boolean hasStepState();

        String getPhone();

        boolean isOpened();

        String getGender();

        String getSceneCode();

        String getMessage();

        String getAddress();

        boolean isSubmitted();

        String getPayOrderNo();

        String getVersion();

        String getImsi();

        void uploadPhoto(int type, Bitmap bitmap);

        void bindHandler(Handler handler);

        String getAmount();

        void onPause();

        void onDestroy();

        void compressFile(File file, BitmapCallback callback);

        boolean isPaid();

        boolean isReady();

        String getUrl();

        void reloadHost();

        String getUploadUrl();

        void showStep();

        void showDialog();

        List<UnicomAcceptOrderEntity> getUnicomOrders();

        String getIccid();

        String getCardNo();

        void onStart();

        String getOrderStatus();

        void loadData();

        String getToken();

        String getChannel();

        String getDeviceId();

        String getPackageName();

        String getJobId();

        String getOrderId();

        void onCreate();

        void refreshBalance();

        String getHostName();

        void showPayResult();

        String getSerialNo();

        String getVersionName();

        void checkPayStatus();

        void setJobId(String jobId);

        void setGender(String gender);

        void setLoading(boolean loading);

        void auditFail();
    }

}
