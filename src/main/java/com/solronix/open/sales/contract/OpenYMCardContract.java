package com.solronix.open.sales.contract;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

/**
 * 远盟卡激活: card activation's steps (CardActivationContract) for a YM made card, with its own
 * requests; the package page's order stays on this screen, the materials go up before the
 * acceptance form, which comes from the server, and leaving gives the order up.
 */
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


    interface Model extends CardActivationContract.Model {
        /**
         * The customer and the names of the photos uploaded for the order.
         */
        Observable<UploadDataRespEntity> observeUploadData(String orderId, IDCardItem identity);

        Observable<AcceptOrderRespEntity> observeAcceptOrder(String orderId);

        Observable<HttpRespEntity> observeGiveUp(String orderId);
    }

    interface Presenter extends CardActivationContract.Presenter {

        void loadAcceptOrder();

        /**
         * The acceptance form's text, null before it is loaded.
         */
        String getAcceptContent();

        /**
         * Gives the order up, unless submitted, and closes the screen.
         */
        void giveUp();

        /**
         * An order taken from the package page and not submitted yet.
         */
        boolean isUnderWay();
    }

    /**
     * 远盟卡激活页
     */
    interface View extends CardActivationContract.View {
        /**
         * The page shown shows the presenter's data again.
         */
        void refreshStep();
    }
}
