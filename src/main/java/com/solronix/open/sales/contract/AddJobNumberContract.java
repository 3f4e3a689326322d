/*
 * Defines adding a job number: the Presenter loads the user, checks a phone number and submits a
 * name, ID number and phone. The Model's submitJobNumber also takes a uuid and a city, which
 * addJobNumber does not receive as parameters. The View gets button state, a city, a cleared phone
 * field and a success dialog.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * desc : 契约类
 */

public interface AddJobNumberContract {

    interface View extends IView<Presenter> {
        void setAuthCodeButtonAccount(boolean enable, String msg);

        void clearPhoneEditText();

        void setCity(String city);

        void showDialogSuccess();
    }

    interface Model extends IModel {
        Observable<HttpRespEntity> submitJobNumber(String uuid, String name, String city,
                                                   String idNumber, String phone);

        Observable<UserEntity> getUser();

        Observable<HttpRespEntity> checkPhone(String phone);
    }

    interface Presenter extends IPresenter<View, Model> {
        void addJobNumber(String name, String idNumber, String phone);

        void confirmJobNumber();

        void loadUser();

        void checkPhone(String phone);
    }
}
