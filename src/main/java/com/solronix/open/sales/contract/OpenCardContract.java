package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.OrderSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayStatusRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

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
        /**
         * The order the page handed over.
         */
        WebOpenCardDataEntity getWebData();

        void setIdentity(IDCardItem identity);

        IDCardItem getIdentity();

        /**
         * type 0 front, 1 back, 2 holding, 3 signature (the step-two fragment's), 4 the ID card's
         * own photo, 5 the live face; the name is kept for the materials.
         */
        Observable<String> uploadPhoto(int type, Bitmap bitmap);

        boolean isPhotoUploaded(int type);

        Observable<AheadAuditRespEntity> observeAheadAudit();

        /**
         * The live photo (type 5) against the ID card's own one.
         */
        Observable<TencentFaceVerifyRespEntity> observeFaceVerify();

        Observable<UploadDataRespEntity> observeUploadData(String similarity);

        Observable<AcceptOrderRespEntity> observeAcceptOrder();

        Observable<HttpRespEntity> observeSubmitAccept();

        Observable<BalanceRespEntity> observeBalance();

        Observable<BalanceRespEntity> observeBalancePay();

        Observable<AliPayRespEntity> observeAliPay();

        Observable<WeChatPayRespEntity> observeWeChatPay();

        Observable<Boolean> observePayCancel();

        Observable<OrderSearchRespEntity> observeOrderSearch();

        Observable<UserPayRespEntity> observeUserPay();

        Observable<UserPayStatusRespEntity> observeUserPayStatus();

        Observable<Boolean> observeUserPayCancel(String outTradeNum);

        /**
         * Reads the card on the reader, gets the IMSI of the order's number for it and writes it;
         * the card's ICCID.
         */
        Observable<String> observeImsi();

        Observable<HttpRespEntity> observeSubmit(String iccid);

        Observable<HttpRespEntity> observeGiveUp();
    }

    interface View extends IWebView<Presenter> {
        /**
         * Shows the step's page: CODE_0 the order, CODE_1 ID card and photos, CODE_2 face check,
         * CODE_3 acceptance form, CODE_4 payment, CODE_5 writing the card.
         */
        void onStep(int step);

        /**
         * The current step's page shows the presenter's data again.
         */
        void refreshStep();

        /**
         * 显示支付结果对话框: asks whether the payment in WeChat is done
         */
        void showPayResultDialog();

        void auditFail(String reason);

        void showUserPayDialog(Bitmap qrCode, String amount, String orderNo);

        void dismissUserPayDialog();

        void onOpenCardFinished();
    }

    interface Presenter extends IWebPresenter<View, Model> {

        void handleIntent(Intent intent);

        WebOpenCardDataEntity getWebData();

        int getCurrentStep();

        /**
         * Shows the step, once the steps before it that the order needs are done.
         */
        void goToStep(int step);

        void setHandler(Handler handler);

        /**
         * again: the operator asked for another read.
         */
        void readCard(boolean again);

        /**
         * Stops reading the card.
         */
        void stopTasks();

        String getIdentityName();

        String getIdentityAddress();

        String getIdentityNumber();

        String getPassNumber();

        String getPassCardNumber();

        boolean isPositivePhotoUploaded();

        boolean isBackPhotoUploaded();

        boolean isHoldingPhotoUploaded();

        boolean isAllPhotosUploaded();

        String getSignatureFlag();

        String getBusinessType();

        /**
         * "1" or "3": the order asks for a face check (livingPre); any other: none.
         */
        String getOpenType();

        /**
         * Epoch milliseconds of the ID card's read, as text.
         */
        String getBusinessTime();

        String getWorkNumber();

        void loadPhoto(File file, BitmapCallback callback);

        void uploadPhoto(int type, Bitmap bitmap);

        void saveInstanceState(Bundle outState);

        void startFaceVerify(Bitmap bitmap);

        /**
         * The face check's result: null before one, else its similarity.
         */
        String getSimilarity();

        void loadAcceptOrder();

        String getAcceptContent();

        void submit();

        void refreshBalance();

        String getBalance();

        /**
         * payType as FlowRechargeHistoryEntity's PAY_TYPE_*, or PAY_TYPE_CUSTOMER (the customer
         * scans a QR).
         */
        void startPay(String payType);

        void checkPayStatus();

        void cancelUserPay();

        void writeCard();

        void giveUp();

        boolean isSubmitted();
    }

    String PAY_TYPE_CUSTOMER = "customer";
}
