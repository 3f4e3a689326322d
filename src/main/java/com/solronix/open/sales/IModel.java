/*
 * Data-layer lifecycle: init gets a Context, and AbsPresenter.destroy calls destroy on the model
 * it holds.
 */
package com.solronix.open.sales;

import android.content.Context;

/**
 * MVP 数据层根接口
 */
public interface IModel {

    void init(Context context);

    void destroy();
}
