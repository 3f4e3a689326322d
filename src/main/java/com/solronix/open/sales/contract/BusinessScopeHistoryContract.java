/*
 * Queries business-scope history for one operator name and city code; the Presenter and Model
 * share the same two-string signature, and the View receives the list in onQueried.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.BusinessScopeHistoryEntity;

import java.util.List;

import rx.Observable;

public interface BusinessScopeHistoryContract {

    interface Model extends IModel {
        Observable<List<BusinessScopeHistoryEntity>> queryHistory(String operatorName,String cityCode);
    }

    interface View extends IView<Presenter> {
        void onQueried(List<BusinessScopeHistoryEntity> datas);
    }

    interface Presenter extends IPresenter<View, Model> {
        void queryHistory(String operatorName,String cityCode);
    }
}
