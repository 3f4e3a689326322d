/*
 * Defines a query of consumption details by order number: the Presenter's queryDetails mirrors the
 * Model's, whose Observable yields a list that the View receives whole in onResp.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.AccountConsumptionDetailsRespEntity;

import java.util.List;

import rx.Observable;

public interface AccountConsumptionDetailsContract {

    interface Model extends IModel {
        Observable<List<AccountConsumptionDetailsRespEntity>> queryDetails(String orderNo);
    }

    interface View extends IView<Presenter> {
        void onResp(List<AccountConsumptionDetailsRespEntity> datas);
    }

    interface Presenter extends IPresenter<View,Model> {
        void queryDetails(String orderNo);
    }
}
