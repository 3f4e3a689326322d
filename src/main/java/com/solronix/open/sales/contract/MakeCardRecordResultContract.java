/*
 * Declares empty View, Presenter and Model interfaces for the record result screen; they add
 * nothing beyond IView, IPresenter and IModel.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

/**
 * <p>描述：制卡记录结果</p>
 */

public interface MakeCardRecordResultContract {
    interface View extends IView<Presenter>{

    }

    interface Presenter extends IPresenter<View,Model> {

    }

    interface Model extends IModel {

    }

}
