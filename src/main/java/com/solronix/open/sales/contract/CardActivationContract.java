package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;

/**
 * Contract for the card activation screen. Fields declared in an interface are implicitly public
 * static final, so every implementer sees the same constants below.
 */
public interface CardActivationContract {

    /**
     * The activation's requests. The presenter holds the order and the customer they send.
     */
    interface Model extends IWebModel {

        /**
         * The logged-in user's id, the work number on the photos' watermark.
         */
        String getUserId();

        /**
         * type is the step-two event type: 0 ID front, 1 ID back, 2 holding the ID, 3 signature.
         * Answers the photo's name on the server.
         */
        Observable<String> uploadPhoto(String orderId, int type, Bitmap bitmap);

        Observable<AheadAuditRespEntity> queryAheadAudit(String orderId, IDCardItem identity);

        Observable<HttpRespEntity> submitOrder(String orderId);
    }

    interface View extends IWebView<Presenter> {

        /**
         * Shows a step (STEP_*) on the indicator, and its page unless it is already shown.
         * STEP_SUBMIT has no page of its own.
         */
        void onStep(int step);
    }

    interface Presenter extends IWebPresenter<View, Model> {

        /**
         * Reads the opener's tag, the page url and the order; shows the first step.
         */
        void handleIntent(Intent intent);

        String getUrl();

        String getOrderId();

        /**
         * Epoch milliseconds as text: when the order was made, or else when this screen opened.
         */
        String getBusinessTime();

        String getPhoneNumber();

        String getPackageTitle();

        String getCustomerName();

        String getIdCardNo();

        String getAddress();

        String getUserId();

        /**
         * CHANNEL_TYPE_READER while a reader is connected, so the ID card is read at once.
         */
        String getChannelType();

        void bindHandler(Handler handler);

        /**
         * Reads the ID card on the connected reader, or opens the device screen to connect one
         * first. again drops the customer, the audit and the photos of an earlier read.
         */
        void readIdCard(boolean again);

        /**
         * Stops handing results to the step-two page.
         */
        void release();

        void compressPhoto(File photo, BitmapCallback callback);

        void uploadPhoto(int type, Bitmap photo);

        boolean isPositivePhotoDeleted();

        boolean isBackPhotoDeleted();

        boolean isHoldingPhotoDeleted();

        boolean isAuditPassed();

        boolean isSignRequired();

        /**
         * "1": the acceptance form is shown before the order is submitted.
         */
        String getNextStepFlag();

        void changeStep(int step);

        void submitOrder();
    }

    /**
     * Steps, in order: the card's package page, the customer (ID, photos, signature, pre-audit),
     * the acceptance form, the submission, the result.
     */
    int STEP_PACKAGE = 0;
    int STEP_IDENTITY = 1;
    int STEP_ACCEPTANCE = 2;
    int STEP_SUBMIT = 3;
    int STEP_DONE = 4;

    String CHANNEL_TYPE_READER = "1001";

    /**
     * Messages to the step-two page. For MSG_WHAT_UPLOADED and MSG_WHAT_NOT_UPLOADED obj is the
     * Integer event type, for MSG_WHAT_AUDIT the AheadAuditRespEntity.
     */
    int MSG_WHAT_IDENTITY = 512;
    int MSG_WHAT_POSITIVE_DELETED = 513;
    int MSG_WHAT_BACK_DELETED = 514;
    int MSG_WHAT_HOLDING_DELETED = 515;
    int MSG_WHAT_READ_FAIL = 517;
    int MSG_WHAT_UPLOADED = 518;
    int MSG_WHAT_NOT_UPLOADED = 519;
    int MSG_WHAT_AUDIT = 577;

    /**
     * Intent extra keys. The sender and the receiver must use the same string.
     */
    String EXTRA_KEY_ENTITY = "extra_key_entity";
    String EXTRA_FROM_TAG = "extra_from_tag";
    String EXTRA_KEY_URL = "extra_key_url";
}
