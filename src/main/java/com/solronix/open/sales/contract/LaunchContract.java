/*
 * Groups the launch screen's View, Presenter and Model interfaces; the generic bounds tie the View
 * to this Presenter, and the Presenter to this View and Model.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.AdvertingEntity;

import rx.Observable;

/**
 * <p>描述：启动页面Contract</p>
 */
public interface LaunchContract {

    interface View extends IView<Presenter> {
        //去欢迎页面界面
        void goWelcomeView();
        //去登录页面界面
        void goLoginView();
        //去广告页面界面
        void goAdvertingView(AdvertingEntity advertingEntity);
        //去主页页面界面
        void goHomeView();

    }

    interface Presenter extends IPresenter<View,Model> {

        //发起启动请求
        void checkLaunchState();
    }

    interface Model extends IModel {

        /**
         * Emits only a Boolean, so the AdvertingEntity that goAdvertingView takes is not part of
         * this result.
         */
        Observable<Boolean> queryAdvertingSwitch();
    }
}
