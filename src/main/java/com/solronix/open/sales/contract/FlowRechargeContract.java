package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.RechargeEntity;
import com.solronix.open.sales.entity.http.resp.CheckPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.VerifyPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;

import java.util.List;

import rx.Observable;

public interface FlowRechargeContract {
    interface Model extends IModel {

        Observable<HttpRespEntity<VerifyPhoneRespEntity>> verifyPhoneNumber(String phone);

        /**
         * queryRechargeStatus takes only the uuid, so the uuid is what ties a recharge to its
         * later status check. Pass the same value to submit and to the status query.
         */
        Observable<HttpRespEntity<SolronixRechargeRespEntity>> rechargeFlow(String phone, String pkgId, String uuid);

        /**
         * Unlike the other calls, this one returns the response entity directly rather than
         * wrapped in HttpRespEntity.
         */
        Observable<SolronixRechargeRespEntity> rechargeSolronix(String phone, String pkgId, String pkgCode, String uuid);

        /**
         * Takes pkgCode but no pkgId, unlike rechargeFlow.
         */
        Observable<HttpRespEntity> submitRechargeOrder(String phone, String pkgCode, String uuid);

        Observable<HttpRespEntity> queryRechargeStatus(String uuid);

        Observable<HttpRespEntity<CheckPhoneRespEntity>> checkPhoneNumber(String phone);
    }

    interface View extends IView<Presenter> {

        void showRechargeSuccessDialog();

        /**
         * One callback carries the whole check result: the package list plus card type, province,
         * city, phone, pay code and status.
         */
        void onCheckPhoneResult(List<RechargeEntity> rechargeList, String cardType, String province, String city,
                                String phone, String payCode, String status);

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

        void selectPackage(int offsetId);

        void selectPrice(String payCode, int itemId);

        void verifyPhone(String phone, String offsetText);

        void loadRechargePackages();

        void checkPhone(String phone);

        void clearRecharge();

        /**
         * Takes both the package id and the package code, matching the two forms the model calls
         * use.
         */
        void submitRecharge(String phoneNumber, String packageId, String packageCode);
    }
}
