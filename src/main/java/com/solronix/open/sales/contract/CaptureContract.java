/*
 * Declares three byte type codes, TYPE_0 to TYPE_2, together with a Presenter that reads a type
 * from an Intent and returns a byte from getType; the View and Model add no members.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

public interface CaptureContract {

    byte TYPE_0 = 0;
    byte TYPE_2 = 2;
    byte TYPE_1 = 1;

    interface View extends IView<Presenter> {
    }

    interface Model extends IModel {
    }

    interface Presenter extends IPresenter<View,Model> {

        void readTypeFromIntent(Intent intent);

        byte getType();
    }
}
