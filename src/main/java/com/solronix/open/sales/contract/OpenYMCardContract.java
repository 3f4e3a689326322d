package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public interface OpenYMCardContract {

    /**
     * Source retention and no members: nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StepState {
    }

    /**
     * This contract keeps a subset of the codes: steps 537, 544, 545, 548, 568, 569 and 576 to
     * 578, plus CODE_0 to CODE_5. Each value matches the same name in the other open-card
     * contracts.
     */
    int STEP_CODE_576 = 576;
    int STEP_CODE_577 = 577;
    int STEP_CODE_578 = 578;


    /**
     * -1 lies outside every other code here, so it never clashes with a real one.
     */
    int NONE_CODE = -1;

    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;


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
    int CODE_536 = 536;
    /**
     * Declared among the CODE_ values, but 537 still falls in a range that overlaps no other
     * group.
     */
    int STEP_CODE_537 = 537;

    int STEP_CODE_544 = 544;

    int STEP_CODE_545 = 545;
    int STEP_CODE_548 = 548;
    int STEP_CODE_568 = 568;
    int STEP_CODE_569 = 569;


    interface Model extends IWebModel {
        Observable<Boolean> observePermission();

        String getCardNo();

        String getImsi();

        boolean isAgreed();

        Observable<MegLivesRespEntity> verifyFace(byte[] imageBytes, String token);

        boolean isEnabled();

        void clearCache();

        Observable<GetUnicomAcceptOrderRespEntity> observeUnicomAcceptOrder();

        String getIdCardNo();

        String getContactPhone();

        Observable<UploadPhotoRespEntity> uploadPhotoBytes(byte[] bytes);

        Observable<UploadPhotoRespEntity> uploadPhoto(int type, Bitmap bitmap);

        boolean isVerified();

        String getTitle();

        String getOrderStatus();

        /**
         * The caller owns the returned Subscription and must unsubscribe it to stop the timer.
         */
        Subscription subscribeTimer(String startTime, String endTime);

        String getNation();

        String getJobId();

        String getImei();

        String getCustomerName();

        /**
         * HttpRespEntity is used raw, so its payload type is unchecked.
         */
        Observable<HttpRespEntity> observeBind();

        String getUrl();

        void setWebData(WebOpenCardDataEntity webData);

        Observable<Boolean> observeLogin();

        String getPhone();

        String getBankCardNo();

        String getVersion();

        Observable<HttpRespEntity> observeRetry();

        void setUrl(String url);

        void handleResult(Object result);

        String getSceneCode();

        Observable<AheadAuditRespEntity> observeAheadAudit();

        String getGender();

        Observable<Byte> observeKeyEvent();

        String getSerialNo();

        String getVersionName();

        Subscription subscribeCountdown(String startTime, String endTime, String callback);

        String getChannel();

        Observable<Bitmap> observeBitmap(String name);

        Observable<UploadDataRespEntity> observeUploadResult();

        void clearSession();

        String getAmount();


        boolean isOpened();

        boolean isNetworkAvailable();

        boolean isSubmitted();
    }

    interface Presenter extends IWebPresenter<View, Model> {
        void onStepChanged(int step);

        String getAmount();

        void auditFail();

        void setLoading(boolean loading);

        void retry();

        void startDeviceCheck();

        String getOrderId();

        void handleIntent(Intent intent);

        boolean isReady();

        int getCurrentStep();

        String getImei();

        String getCardNo();

        void bindHandler(Handler handler);

        String getIdCardNo();

        List<UnicomAcceptOrderEntity> getUnicomOrders();

        String getCustomerName();

        /**
         * 上传图片
         */
        void uploadPhoto(int type, Bitmap bitmap);

        /**
         * An Action1 receives values only, with no error or completion signal.
         */
        void subscribeByte(Action1<Byte> action);

        String getJobId();

        String getUrl();

        void onLogin();


        /**
         * 压缩图片文件
         *
         * @param file
         * @param callback
         */
        void compressFile(File file, BitmapCallback callback);

        String getOrderStatus();

        boolean isOpened();

        void showDialog();

        String getChannel();

        /**
         * 压缩图片
         */
        void compressBytes(byte[] bytes, BitmapCallback callback);

        String getBankCardNo();

        String getPhone();

        void loadData();

        boolean isLoading();

        String getSceneCode();

        boolean hasPermission();

        void submit();

        String getGender();

        boolean isSubmitted();

        boolean isNetworkAvailable();

        void reloadHost();

        String getTitle();

        String getVersion();

        String getVersionName();

        boolean isEnabled();

        String getImsi();

        String getSerialNo();

        /**
         * Returns a boxed Boolean, which can be null, and unboxing null in a condition throws
         * NullPointerException. Boolean.TRUE.equals handles null.
         */
        Boolean isPaid();

    }

    /**
     * 开卡办理页
     */
    interface View extends IWebView<Presenter> {

        void auditFail();

        void onDeviceStateChanged();

        void onStep(int step, boolean enabled);

        void onOpenCardFinished();
    }
}
