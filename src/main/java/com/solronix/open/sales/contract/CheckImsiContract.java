/*
 * Reads the ICCID and IMSI. The model fetches each as an Observable string, and the view shows
 * them through setIccid and setImsi. The presenter exposes their texts and decides whether the
 * IMSI is valid before checkImsi.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

import rx.Observable;

public interface CheckImsiContract {
    interface Model extends IModel {

        Observable<String> fetchIccid();

        Observable<String> fetchImsi();
    }

    interface View extends IView<Presenter> {

        void setIccid(String iccid);

        void setImsi(String imsi);
    }

    interface Presenter extends IPresenter<View, Model> {

        boolean isImsiValid();

        String getImsiText();

        String getIccidText();

        void loadImsi();

        void checkImsi();
    }
}
