/*
 * Presenter contract for view type V and model type M; AbsPresenter implements it, registering
 * with App in attachView and releasing its model in destroy.
 */
package com.solronix.open.sales;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * MVP 控制层根接口
 */
public interface IPresenter<V extends IView, M extends IModel> {

    void attachView(V view, @Nullable Bundle savedInstanceState);

    V getView();

    String getTag();

    void resume();

    void pause();

    void stop();

    void saveState(Bundle outState);

    void logout();

    void destroy();
}
