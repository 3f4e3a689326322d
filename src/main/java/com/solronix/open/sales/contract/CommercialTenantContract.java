/*
 * Loads the tenant's details. The model answers a QueryUserInfoRespEntity, but the view takes a
 * CommercialTenantEntity. loadTenant therefore has to build the latter from the former before
 * calling querySuccess.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.CommercialTenantEntity;
import com.solronix.open.sales.entity.http.resp.QueryUserInfoRespEntity;

import rx.Observable;

public interface CommercialTenantContract {
    interface Model extends IModel {

        Observable<QueryUserInfoRespEntity> queryUserInfo();
    }

    interface View extends IView<Presenter> {

        void querySuccess(CommercialTenantEntity entity);
    }

    interface Presenter extends IPresenter<View, Model> {

        void loadTenant();
    }
}
