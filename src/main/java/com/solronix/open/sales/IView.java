/*
 * Contract a page offers its presenter: the presenter, contexts and activity, progress bars and
 * dialogs, toasts, navigation, permission requests as an rx Observable, and dialogs for upgrade,
 * activation and merchant supplements. AbsPresenter reports return codes and errors through
 * showToast and showDialog.
 */
package com.solronix.open.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;

import com.solronix.open.sales.entity.http.PackageEntity;

import rx.Observable;

/**
 * MVP 视图层根接口
 */
public interface IView<T extends IPresenter> {

    /**
     * AbsBaseFragment.preparePresenter takes a fragment's presenter from here when none was set.
     */
    T getPresenter();

    Context getAppContext();

    Activity getActivity();

    void finish();

    void showProgressBar(@StringRes int resId);

    void showProgressBar(String describe);

    void hideProgressBar();

    void showProgressDialog(@StringRes int resId);

    void showProgressDialog(String msg);

    void dismissProgressDialog();

    void showToast(@StringRes int resId);

    void showToast(String msg);

    /**
     * type 1 退出登录, 2 关闭页面, 3 回到主页
     */
    void showDialog(String msg, int type);

    void startView(Intent intent);

    Observable<Boolean> requestPermission(String... permissions);

    void showUpgradeDialog(PackageEntity packageEntity);

    void showMandatoryUpgradeDialog(PackageEntity packageEntity);

    void showActivationDialog(boolean permit, boolean underReview);

    void showMerchantNeedAdditionalDialog();
}
