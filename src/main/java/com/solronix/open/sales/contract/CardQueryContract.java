/*
 * Declares the same members as CardActivityContract: a card lookup by system card number with the
 * same request, callback and getters. The two interfaces are separate types, so a change to one
 * does not reach the other or its implementations.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

public interface CardQueryContract {
    interface Model extends IModel {

        /**
         * 根据系统卡号查询卡信息
         */
        Observable<HttpRespEntity<CardQueryRespEntity>> queryCardInfo(String cardNo);
    }

    interface View extends IView<Presenter> {

        void querySuccess(CardQueryRespEntity entity);
    }

    interface Presenter extends IPresenter<View, Model> {

        boolean isCardValid(String cardNo);

        String getStatus();

        String getCardLabel();

        String getCardState();

        void queryCard(String cardNo);
    }
}
