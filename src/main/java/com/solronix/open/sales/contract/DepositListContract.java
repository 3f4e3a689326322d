/*
 * Lists deposit records. The model's fetchDepositList answers a whole DepositDetailRespEntity, but
 * the view's refreshList takes a List of DepositDetailListEntity. loadDepositList has to take the
 * list out of the response before handing it on.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.DepositDetailListEntity;
import com.solronix.open.sales.entity.http.resp.DepositDetailRespEntity;

import java.util.List;

import rx.Observable;

public interface DepositListContract {
    interface Model extends IModel {

        Observable<DepositDetailRespEntity> fetchDepositList();
    }

    interface View extends IView<Presenter> {

        void refreshList(List<DepositDetailListEntity> list);
    }

    interface Presenter extends IPresenter<View, Model> {

        void loadDepositList();
    }
}
