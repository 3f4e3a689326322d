/*
 * Presenter for the in-building function screen; it declares no members and uses the base
 * presenter unchanged.
 */
package com.solronix.open.sales.presenter;

import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.FunctionInBuildingContract;

public class FunctionInBuildingPresenter extends AbsPresenter<FunctionInBuildingContract.View, FunctionInBuildingContract.Model> implements FunctionInBuildingContract.Presenter {
}
