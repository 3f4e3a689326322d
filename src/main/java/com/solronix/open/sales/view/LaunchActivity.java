/*
 * Entry screen with no title bar that lets LaunchPresenter pick the next screen. initCreate
 * creates and attaches the presenter before initViews asks it for the launch state, so the
 * presenter must exist first; the presenter then calls back one of the go* methods. The welcome
 * and advert outcomes both fall through to goHomeView, and both exits finish this activity.
 */
package com.solronix.open.sales.view;

import android.content.Intent;
import android.os.Bundle;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.LaunchContract;
import com.solronix.open.sales.entity.http.AdvertingEntity;
import com.solronix.open.sales.presenter.LaunchPresenter;

/**
 * 启动页: 已登录去主页, 否则去登录页
 */
public class LaunchActivity extends AbsBaseActivity<LaunchContract.Presenter> implements LaunchContract.View {

    @Override
    public boolean enableTitle() {
        return false;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new LaunchPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initViews() {
        mPresenter.checkLaunchState();
    }

    @Override
    public void goWelcomeView() {
        // 没有单独的欢迎页, 直接进入主页
        goHomeView();
    }

    @Override
    public void goLoginView() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish() removes the launch screen from the back stack, so Back from the next screen
        // does not land on it again.
        finish();
    }

    @Override
    public void goAdvertingView(AdvertingEntity advertingEntity) {
        // 没有单独的广告页, 直接进入主页
        goHomeView();
    }

    @Override
    public void goHomeView() {
        startActivity(HomeActivity.createIntent(this, 0));
        finish();
    }
}
