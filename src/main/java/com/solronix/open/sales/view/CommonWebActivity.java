/*
 * Hosts a web page with a JS bridge under a title bar. WebViewUtil wires the bridge to the
 * presenter, the presenter reads the launch intent, and loadUrl sets the title and starts loading.
 * The page then drives the screen through setHeader, pageReload, showDialog and setState. The web
 * view is paused, resumed and destroyed in step with the activity. Dialogs the page asks for are
 * collected and closed in onDestroy.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.CommonWebContract;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.presenter.CommonWebPresenter;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.utils.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用网页: 标题栏 + 带JS桥的网页
 */
public class CommonWebActivity extends AbsBaseActivity<CommonWebContract.Presenter> implements CommonWebContract.View {

    public BridgeWebView mBridgeWebView;
    public TitleUtil mTitleUtil;
    /** 网页要求的对话框: 新的不关旧的, 都在 onDestroy 时关闭 */
    public final List<AlertDialog> mDialogsPage = new ArrayList<>();

    /**
     * @param tag      the opener's presenter tag, given on to pages opened from this one
     * @param isStatic a static page (agreement, help) has no in-page back
     */
    public static Intent createIntent(Context context, String tag, String title, String url, boolean isStatic) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebContract.EXTRA_TAG, tag);
        intent.putExtra(CommonWebContract.EXTRA_TITLE, title);
        intent.putExtra(CommonWebContract.EXTRA_URL, url);
        intent.putExtra(CommonWebContract.EXTRA_IS_STATIC, isStatic);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // The web view is looked up before the presenter is attached, so the field is already set
        // whenever the presenter or initViews first uses it.
        mBridgeWebView = findViewById(R.id.bridgeWebView_common_web);
        mPresenter = new CommonWebPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        // No title text is set here; it comes from loadUrl, setHeader or pageReload.
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back,
                v -> onBackPressed());
    }

    @Override
    public void initViews() {
        // Setup happens before handleIntent, so the bridge and settings are in place before the
        // first load.
        WebViewUtil.setupWebView(mBridgeWebView, mPresenter);
        // Each finished load is reported to the presenter.
        mBridgeWebView.setLoadFinishListener(mPresenter::onPageFinished);
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // When the presenter disallows in-page back, back closes the screen even if the web view
        // has history.
        if (mPresenter.isBackEnabled() && mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtil.resumeWebView(mBridgeWebView);
    }

    @Override
    public void onPause() {
        // The web view is paused before super.onPause, mirroring onResume, which resumes it after
        // super.
        WebViewUtil.pauseWebView(mBridgeWebView);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        for (AlertDialog dialog : mDialogsPage) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Open dialogs are closed first, then the web view is destroyed, all before
        // super.onDestroy.
        WebViewUtil.destroyWebView(mBridgeWebView);
        super.onDestroy();
    }

    @Override
    public void loadUrl(String url, String title) {
        mTitleUtil.setTitle(View.VISIBLE, title);
        mBridgeWebView.loadUrl(url);
    }

    @Override
    public void reload() {
        mBridgeWebView.reload();
    }

    @Override
    public void setState(int state, BridgeWebView webView) {
        // Only state 0 shows the web view.
        webView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The page's title and colours; a colour that does not parse is left as it was.
     */
    @Override
    public void setHeader(HeaderInfo headerInfo) {
        if (!TextUtils.isEmpty(headerInfo.getTitle())) {
            mTitleUtil.setTitle(View.VISIBLE, headerInfo.getTitle());
        }
        // Both colours share one try, so a background that fails to parse (for example "#zz0000")
        // also skips the front colour; a bad front colour after a good background leaves the
        // background applied.
        try {
            if (!TextUtils.isEmpty(headerInfo.getBackgroundColor())) {
                mTitleUtil.mContainer.setBackgroundColor(Color.parseColor(headerInfo.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(headerInfo.getFrontColor())) {
                // The front colour goes to both the centre title and the left back text.
                mTitleUtil.mTextViewCenter.setTextColor(Color.parseColor(headerInfo.getFrontColor()));
                mTitleUtil.mTextViewLeft.setTextColor(Color.parseColor(headerInfo.getFrontColor()));
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void pageReload(String url, String depiction) {
        // An empty description keeps the current title; the url loads either way.
        if (!TextUtils.isEmpty(depiction)) {
            mTitleUtil.setTitle(View.VISIBLE, depiction);
        }
        mBridgeWebView.loadUrl(url);
    }

    /**
     * 网页要求的对话框, 所点按钮的序号("0", "1")回给网页; callBackFunction 为 null 时只关闭
     */
    @Override
    public void showDialog(String code, String content, String[] btn, CallBackFunction callBackFunction) {
        // Null buttons count as none; only with none can the dialog be cancelled, and then the
        // page gets no answer.
        int count = btn == null ? 0 : btn.length;
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(content).setCancelable(count == 0);
        if (count > 0) {
            // The first button answers "0" and the second "1"; any further labels are not shown.
            builder.setPositiveButton(btn[0], (dialog, which) -> answer(callBackFunction, "0"));
        }
        if (count > 1) {
            builder.setNegativeButton(btn[1], (dialog, which) -> answer(callBackFunction, "1"));
        }
        // Kept for onDestroy to close if still open.
        mDialogsPage.add(builder.show());
    }

    private static void answer(CallBackFunction callBackFunction, String data) {
        if (callBackFunction != null) {
            callBackFunction.onCallBack(data);
        }
    }
}
