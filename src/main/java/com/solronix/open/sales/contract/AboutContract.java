/*
 * Groups the empty Model, View and Presenter interfaces for a screen that needs nothing beyond the
 * base interfaces.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

public interface AboutContract {

    interface Model extends IModel {
    }

    interface View extends IView<Presenter> {

    }

    interface Presenter extends IPresenter<View,Model> {
    }
}
