/*
 * Defines verification of a made-card record by its number. The Model's requestVerifyRecord takes
 * the same number as the Presenter's verifyRecord and replies with a wrapped
 * MakeCardRecordVerifyRespEntity. The View shows the outcome as one message String.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordVerifyRespEntity;

import rx.Observable;

/**
 * <p>描述：制卡记录verify</p>
 */

public interface MakeCardRecordVerifyContract {

    interface View extends IView<Presenter>{
        void setResult(String message);
    }

    interface Presenter extends IPresenter<View,Model> {
        void verifyRecord(String number);
    }

    interface Model extends IModel {
        Observable<HttpRespEntity<MakeCardRecordVerifyRespEntity>> requestVerifyRecord(String number);
    }

}
