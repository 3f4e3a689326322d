/*
 * Declares a presenter with no members of its own, typed to IView and IModel, relying entirely on
 * AbsPresenter.
 */
package com.solronix.open.sales.presenter;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.base.AbsPresenter;

public class CommPresenter extends AbsPresenter<IView, IModel> implements IPresenter<IView, IModel>{
}
