package com.solronix.open.sales.contract;

import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.OpenSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;

/**
 * 联通开卡: the open-card flow (OpenCardContract) with the number's state checked first, the
 * customer's contact given with the materials, an acceptance form of pages, and the Unicom
 * requests for the materials, the form, the IMSI and the submission.
 */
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


    interface Model extends OpenCardContract.Model {
        Observable<OpenSearchRespEntity> observeServiceState();

        /**
         * Kept for the materials, which go up after the face check.
         */
        void setContact(String phone, String email, String address);

        Observable<GetUnicomAcceptOrderRespEntity> observeUnicomAcceptOrder();
    }

    interface Presenter extends OpenCardContract.Presenter {

        boolean isAuditPassed();

        /**
         * The number's level: "0" an ordinary number, whose sale needs no notice to the user.
         */
        String getUserNoticeFlag();

        void submitContact(String phone, String email, String address);

        /**
         * The acceptance form's pages, once loaded (loadAcceptOrder).
         */
        List<UnicomAcceptOrderEntity> getAcceptImages();
    }

    /**
     * 联通开卡办理页
     */
    interface View extends OpenCardContract.View {
        /**
         * The number cannot be opened: the text of its state (Constant.UnicomServiceState).
         */
        void showServiceState(String state);
    }
}
