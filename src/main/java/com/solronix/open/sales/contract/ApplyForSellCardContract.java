/*
 * Defines a sell-card application in which apply sends an amount and submitApply an operator and
 * amount, matching applyForSell and uploadSignature. uploadSignature takes the signature as a
 * Bitmap, while getSignatureFile returns a File, and success shows a dialog with a maximum amount
 * and operator.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import java.io.File;

import rx.Observable;

public interface ApplyForSellCardContract {

    interface View extends IView<Presenter> {
        void showApplyForSuccessDialog(String maxAmount, String operator);
    }

    interface Model extends IModel {
        Observable<HttpRespEntity> uploadSignature(Bitmap signature, String operator, String amount);

        Observable<HttpRespEntity> applyForSell(String amount);
    }

    interface Presenter extends IPresenter<View, Model> {
        void loadImage(ImageView imageView);

        void apply(String amount);

        void submitApply(String operator, String amount);

        File getSignatureFile();
    }
}
