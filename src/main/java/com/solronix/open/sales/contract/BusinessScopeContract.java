/*
 * Defines querying and applying for business scopes: queryScope yields one BusinessScopeEntity,
 * while the View's onQueried takes only a list of its OperatorEntity items. requestApply takes a
 * type and scope id, and the View has callbacks for an in-audit result and for going on to apply
 * with an operator and city code.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.BusinessScopeEntity;

import java.util.List;

import rx.Observable;

public interface BusinessScopeContract {

    interface Model extends IModel {
        Observable<BusinessScopeEntity> queryScope();

        Observable<Boolean> requestApply(String type, String scopeId);
    }

    interface View extends IView<Presenter> {
        void onQueried(List<BusinessScopeEntity.OperatorEntity> datas);

        void onRequestInAudit();

        void goToApplyForSell(String operator, String cityCode);
    }

    interface Presenter extends IPresenter<View, Model> {
        void queryScope();

        void requestApply(String type, String scopeId );
    }
}
