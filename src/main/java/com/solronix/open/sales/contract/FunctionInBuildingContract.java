/*
 * Declares empty model, view and presenter interfaces. The only member is EXTRA_TITLE, an Intent
 * extra key.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

public interface FunctionInBuildingContract {
    interface Model extends IModel {
    }

    interface View extends IView<Presenter> {
    }

    interface Presenter extends IPresenter<View, Model> {
    }

    String EXTRA_TITLE = "extra_title";
}
