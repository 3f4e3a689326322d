/*
 * Defines an advertising or welcome screen whose Presenter mirrors the Model's four members one to
 * one. The View's only callback is goHomeView, and the contract declares two extra-key strings.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.AdvertingEntity;

public interface AdvertingContract {

    String EXTRA_IS_WELCOME = "extra_is_welcome";

    String EXTRA_BEAN = "extra_bean";

    interface View extends IView<Presenter> {
        void goHomeView();
    }

    interface Model extends IModel {
        boolean isWelcomeShown();

        AdvertingEntity getAdvertingEntity();

        void handleIntent(Intent intent);

        int getCount();
    }

    interface Presenter extends IPresenter<View, Model> {
        boolean isWelcomeShown();

        AdvertingEntity getAdvertingEntity();

        void handleIntent(Intent intent);

        int getCount();
    }
}
