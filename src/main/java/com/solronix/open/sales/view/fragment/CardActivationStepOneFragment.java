/*
 * First step of card activation: a BridgeWebView is set up by WebViewUtil with the shared
 * presenter and loads the presenter's URL. The web view is paused, resumed and destroyed in step
 * with the fragment's lifecycle.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.utils.WebViewUtil;

/**
 * <p>激活步骤1</p> the card's package page; its bridge calls go to the activation's presenter, and
 * its page action with the order it made opens the activation at step two.
 */
public class CardActivationStepOneFragment extends AbsBaseFragment<CardActivationContract.Presenter> {

    public BridgeWebView mBridgeWebView;

    @Override
    public int initContentResId() {
        return R.layout.fragment_card_activation_step_one;
    }

    @Override
    public void bindViews(View root) {
        mBridgeWebView = root.findViewById(R.id.bridgeWebView_card_activation_step_one);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Setup runs before loadUrl, so the bridge is attached before the page starts loading.
        WebViewUtil.setupWebView(mBridgeWebView, mPresenter);
        mBridgeWebView.loadUrl(mPresenter.getUrl());
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view resumes after super.onResume and pauses before super.onPause, the same
        // order reversed on the way in and out.
        WebViewUtil.resumeWebView(mBridgeWebView);
    }

    @Override
    public void onPause() {
        WebViewUtil.pauseWebView(mBridgeWebView);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web view is torn down while the fragment still has its view, before
        // super.onDestroyView runs.
        WebViewUtil.destroyWebView(mBridgeWebView);
        super.onDestroyView();
    }
}
