/*
 * Presenter for the make-card record result screen that only creates its repository on attach; it
 * adds no requests or view calls of its own.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.MakeCardRecordResultContract;
import com.solronix.open.sales.model.MakeCardRecordResultRepository;

public class MakeCardRecordResultPresenter extends AbsPresenter<MakeCardRecordResultContract.View,
        MakeCardRecordResultContract.Model> implements MakeCardRecordResultContract.Presenter {

    @Override
    public void attachView(MakeCardRecordResultContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new MakeCardRecordResultRepository();
    }
}
