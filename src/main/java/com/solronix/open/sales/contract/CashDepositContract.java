/*
 * Shows the cash deposit. The presenter's loadDeposit, the model's fetchDeposit and the view's
 * setInfo all use CashDepositRespEntity, so a fetched entity can go to the view unchanged.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.CashDepositRespEntity;

import rx.Observable;

public interface CashDepositContract {
    interface Model extends IModel {

        Observable<CashDepositRespEntity> fetchDeposit();
    }

    interface View extends IView<Presenter> {

        void setInfo(CashDepositRespEntity entity);
    }

    interface Presenter extends IPresenter<View, Model> {

        void loadDeposit();
    }
}
