/*
 * Declares the user-list roles: the presenter triggers a fetch, the model returns one response
 * entity as an Observable, and the view receives that entity on success.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.UserListInfoRespEntity;

import rx.Observable;

/**
 * 用户列表
 */

public interface UserListContract {
    interface View extends IView<Presenter> {
        void getUserListSuccess(UserListInfoRespEntity object);
    }

    interface Presenter extends IPresenter<View, Model> {
        void loadUserList();
    }

    interface Model extends IModel {
        Observable<UserListInfoRespEntity> fetchUserList();
    }
}
