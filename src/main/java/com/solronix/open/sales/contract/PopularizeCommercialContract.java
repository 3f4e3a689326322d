/*
 * Declares the merchant promotion contract: the model's observePopularize emits a
 * PopularizeCommercialRespEntity, and the view's querySuccess takes that same type; the presenter
 * adds nothing to IPresenter.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.PopularizeCommercialRespEntity;

import rx.Observable;

/**
 * 商家推广
 */
public interface PopularizeCommercialContract {

    /**
     * 商家推广页面
     */
    interface View extends IView<Presenter> {

        void querySuccess(PopularizeCommercialRespEntity response);
    }

    interface Presenter extends IPresenter<View, Model> {
    }

    interface Model extends IModel {

        Observable<PopularizeCommercialRespEntity> observePopularize();
    }

}
