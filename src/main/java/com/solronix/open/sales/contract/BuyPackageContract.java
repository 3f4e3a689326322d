/*
 * Defines buying a package: queryPrice, createOrder and queryPayState each pair a Presenter call
 * with a Model Observable. The View shows the price, a status string, the phone and pay-state
 * progress. The Model alone has queryPhone, closeOrder and getPackageId, so the Presenter reaches
 * them only through its own logic.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.BuyPackageResultRespEntity;
import com.solronix.open.sales.entity.http.resp.PayForModelRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryPackagePriceRespEntity;

import rx.Observable;

public interface BuyPackageContract {
    interface View extends IView<Presenter> {
        void showQueryPayStateProgress();

        void hideQueryPayStateProgress();

        void showPaymentInProgressDialog();

        /**
         * Status arrives as a plain String, the same type that the Model's queryPayState yields.
         */
        void onQueriedStatus(String status);

        void onQueriedPhone(String phone);

        void onQueriedPrice(QueryPackagePriceRespEntity entity);
    }

    interface Model extends IModel {
        Observable<QueryPackagePriceRespEntity> queryPrice();

        Observable<BuyPackageResultRespEntity> createOrder();

        Observable<String> queryPayState();

        Observable<String> queryPhone();

        /**
         * closeOrder has no Presenter counterpart and reports only a Boolean outcome.
         */
        Observable<Boolean> closeOrder();

        /**
         * Takes the signature bitmap as an argument. The Presenter's buyPackage does not, so
         * setSignature is its only way to receive one. The order's fields are all strings.
         */
        Observable<PayForModelRespEntity> buyPackage(String name, String address, String phone, String postCode, String payType, String merchType,
                                                     String merchName, String buzCode, String callName, Bitmap signatureBitmap);

        String getPackageId();
    }

    interface Presenter extends IPresenter<View, Model> {
        void queryPrice();

        void createOrder();

        void queryPayState();

        void buyPackage(String name, String address, String phone, String postCode, String payType, String merchType,
                        String merchName, String buzCode, String callName);

        /**
         * Must be called before buyPackage, since the Model's buyPackage needs the signature
         * Bitmap that the Presenter's buyPackage does not take.
         */
        void setSignature(Bitmap bitmap);

    }
}
