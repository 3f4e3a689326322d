/*
 * Declares an MVP triple for sales policies with no methods of its own beyond IModel, IPresenter
 * and IView.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

public interface SalesPoliciesContract {

    interface Model extends IModel{
    }

    interface Presenter extends IPresenter<View,Model>{
    }

    interface View extends IView<Presenter> {
    }
}
