package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.RechargeEntity;
import com.solronix.open.sales.entity.http.resp.CheckPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;

import java.util.List;

import rx.Observable;

public interface FlowRechargeContract {
    interface Model extends IModel {

        /**
         * payType is one of FlowRechargeHistoryEntity.PAY_TYPE_*: from the balance the order is
         * paid at once; otherwise the answer's sign is the order string to pay.
         */
        Observable<SolronixRechargeRespEntity> rechargeFlow(String phone, String pkgId, String payType);

        /**
         * Closes an order that awaits payment: true when closed, false when it was not open.
         */
        Observable<Boolean> closeRecharge(String orderId);

        Observable<HttpRespEntity<CheckPhoneRespEntity>> checkPhoneNumber(String phone);
    }

    interface View extends IView<Presenter> {

        void showRechargeSuccessDialog();

        /**
         * One callback carries the whole check result: the package list plus card type, province,
         * phone and the balance (yuan) a recharge is paid from.
         */
        void onCheckPhoneResult(List<RechargeEntity> rechargeList, String cardType, String province,
                                String phone, String leftFee);

        void notSupportPhone();

        void onSelectPrice(String payCode, int itemId);
    }

    interface Presenter extends IPresenter<View, Model> {

        /**
         * Format validity and carrier support are asked as two separate checks.
         */
        boolean isValidPhone(String phone);

        boolean isSupportedPhone(String phone);

        String getPhoneCarrier(String phone);

        void checkPhone(String phone);

        /**
         * Closes the order of the last recharge while it awaits payment.
         */
        void clearRecharge();

        /**
         * payType as rechargeFlow's.
         */
        void submitRecharge(String phoneNumber, String packageId, String payType);
    }
}
