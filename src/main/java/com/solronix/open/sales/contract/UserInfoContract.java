/*
 * Defines the MVP contract for the user-info screen. The Model loads the stored user and queries
 * user info. It updates province and city and generates a QR-code bitmap, all as RxJava
 * Observables. The View gets the query result or a failure, the chosen city, an intent for picking
 * a city, and the QR-code image.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.QueryUserInfoRespEntity;

import rx.Observable;

public interface UserInfoContract {
    interface Model extends IModel {
        Observable<UserEntity> getUserEntity();
        Observable<QueryUserInfoRespEntity> queryUserInfo();
        /**
         * Emits a Boolean rather than a response entity; province comes before city, both Strings.
         */
        Observable<Boolean> updateUserInfo(String province, String city);
        /**
         * Emits only the Bitmap, where SettingContract's generateQrCode emits a Pair with a
         * String.
         */
        Observable<Bitmap> generateQrCode();
    }

    interface View extends IView<Presenter> {
        void onQuerySuccess(QueryUserInfoRespEntity respEntity);
        void onQueryFail();
        void onSelectedCity(String city);
        void goSelectedCity(Intent intent);
        void onReceiveQrCode(Bitmap bitmap);
    }

    interface Presenter extends IPresenter<View, Model> {
        void loadUserInfo();
        void loadQrCode();
        void generateQrCode();
    }
}
