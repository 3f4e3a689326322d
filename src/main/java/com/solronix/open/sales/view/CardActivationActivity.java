/*
 * Runs the card activation flow one step at a time, with the presenter created in initCreate and
 * the same instance handed to every step page. Each onStep callback recolours the five step
 * labels, moves the indicator and refreshes the order number and date header. It then swaps in
 * that step's page fragment, unless the page is already shown or the step is STEP_SUBMIT.
 * initViews uses the presenter, so it depends on initCreate having run first. Back presses and
 * page reloads reach the package page's web view through the fragment manager, and only while that
 * page is shown. Dialogs the web page asks for are collected and closed in onDestroy.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.presenter.CardActivationPresenter;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.view.fragment.CardActivationStepFiveFragment;
import com.solronix.open.sales.view.fragment.CardActivationStepOneFragment;
import com.solronix.open.sales.view.fragment.CardActivationStepThreeFragment;
import com.solronix.open.sales.view.fragment.CardActivationStepTwoFragment;
import com.solronix.open.sales.widget.StepsIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡激活: the steps of CardActivationContract, one page each under the step indicator and the
 * order's number and date.
 */
public class CardActivationActivity extends AbsBaseActivity<CardActivationContract.Presenter> implements CardActivationContract.View {

    @BindView(R.id.textView_card_activation_activity_step_one)
    public TextView mTextViewStepOne;
    @BindView(R.id.textView_card_activation_activity_step_two)
    public TextView mTextViewStepTwo;
    @BindView(R.id.textView_card_activation_activity_step_third)
    public TextView mTextViewStepThird;
    @BindView(R.id.textView_card_activation_activity_step_four)
    public TextView mTextViewStepFour;
    @BindView(R.id.textView_card_activation_activity_step_five)
    public TextView mTextViewStepFive;
    @BindView(R.id.stepsIndicatorView_card_activation_activity_indicator)
    public StepsIndicatorView mStepsIndicatorViewIndicator;
    @BindView(R.id.textView_card_activation_activity_order_id)
    public TextView mTextViewOrderId;
    @BindView(R.id.textView_card_activation_activity_order_date)
    public TextView mTextViewOrderDate;
    @BindView(R.id.relativeLayout_card_activation_content)
    public RelativeLayout mRelativeLayoutContent;
    @BindView(R.id.linearLayout_card_activation_title)
    public LinearLayout mLinearLayoutTitle;

    /**
     * Returned by ButterKnife.bind; it is released in onDestroy, after super.onDestroy.
     */
    public Unbinder mUnbinder;
    /**
     * Set in initTitle; setHeader and pageReload retitle through it, so they rely on initTitle
     * having run.
     */
    public TitleUtil mTitleUtil;
    /** 网页要求的对话框: 新的不关旧的, 都在 onDestroy 时关闭 */
    public final List<AlertDialog> mDialogsPage = new ArrayList<>();
    /**
     * The step whose page is shown; -1 before the first.
     */
    public int mPageStep = -1;

    /**
     * @param from the opener's presenter tag, given on to pages opened from here
     * @param url  the card's package page, shown while there is no order
     * @param data the order the package page made; null opens that page
     */
    public static Intent createIntent(Context context, String from, String url, WebOpenCardDataEntity data) {
        // The three extras are read back by the presenter's handleIntent, called from initViews.
        Intent intent = new Intent(context, CardActivationActivity.class);
        intent.putExtra(CardActivationContract.EXTRA_FROM_TAG, from);
        intent.putExtra(CardActivationContract.EXTRA_KEY_URL, url);
        intent.putExtra(CardActivationContract.EXTRA_KEY_ENTITY, data);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_card_activation;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this);
        // createPresenter is protected, so a subclass can supply another presenter; whichever one
        // it returns is what createPage gives to every page.
        mPresenter = createPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    protected CardActivationContract.Presenter createPresenter() {
        return new CardActivationPresenter();
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back,
                v -> onBackPressed()).setTitle(0, R.string.card_activation);
    }

    @Override
    public void initViews() {
        // Step values run from 0 up to STEP_DONE, so the indicator needs STEP_DONE + 1 positions,
        // one per value.
        mStepsIndicatorViewIndicator.setStepCount(CardActivationContract.STEP_DONE + 1);
        // This runs last, after the indicator is sized, so any onStep that handleIntent triggers
        // finds the indicator ready.
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void onStep(int step) {
        // Label index i matches step value i, and labels up to and including the current step turn
        // primary. For example, step 2 colours labels 0, 1 and 2 primary and labels 3 and 4 gray.
        TextView[] labels = {mTextViewStepOne, mTextViewStepTwo, mTextViewStepThird, mTextViewStepFour, mTextViewStepFive};
        for (int i = 0; i < labels.length; i++) {
            labels[i].setTextColor(ContextCompat.getColor(this, i <= step ? R.color.colorPrimary : R.color.textColorGray));
        }
        mStepsIndicatorViewIndicator.setCurrentStep(step);
        String orderId = mPresenter.getOrderId();
        // The header row stays hidden while the presenter has no order id, though its texts are
        // still filled below.
        mLinearLayoutTitle.setVisibility(TextUtils.isEmpty(orderId) ? View.GONE : View.VISIBLE);
        mTextViewOrderId.setText(getString(R.string.card_activation_order_id, orderId));
        mTextViewOrderDate.setText(DateUtil.formatDateTime(mPresenter.getBusinessTime()));
        // A repeated step only refreshes the header above and keeps the shown page and its state.
        // STEP_SUBMIT never gets a page of its own, so the previous step's page stays under the
        // moved indicator.
        if (step == mPageStep || step == CardActivationContract.STEP_SUBMIT) {
            return;
        }
        // Recorded before the transaction, so a later onStep with the same value skips rebuilding.
        mPageStep = step;
        // commitNow applies the replace at once, so packageWebView sees the new page as soon as
        // onStep returns; replace also removes the previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout_card_activation_content, createPage(step)).commitNow();
    }

    /**
     * The step's page, with this screen's presenter.
     */
    protected Fragment createPage(int step) {
        AbsBaseFragment<CardActivationContract.Presenter> page;
        // Only the package, identity and acceptance steps have their own pages; every other step
        // value, including STEP_DONE, falls to the StepFive page.
        switch (step) {
            case CardActivationContract.STEP_PACKAGE:
                page = new CardActivationStepOneFragment();
                break;
            case CardActivationContract.STEP_IDENTITY:
                page = new CardActivationStepTwoFragment();
                break;
            case CardActivationContract.STEP_ACCEPTANCE:
                page = new CardActivationStepThreeFragment();
                break;
            default:
                page = new CardActivationStepFiveFragment();
                break;
        }
        // Sharing this screen's presenter lets the page's actions and this screen's header work on
        // the same order state.
        page.setPresenter(mPresenter);
        return page;
    }

    /**
     * The package page goes back within itself first.
     */
    @Override
    public void onBackPressed() {
        BridgeWebView webView = packageWebView();
        // The web view's own history is used first; with no history, or when another page is
        // shown, back closes the activity as usual.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Every dialog still showing is closed before super.onDestroy, so none stays attached to
        // the finished activity.
        for (AlertDialog dialog : mDialogsPage) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * The package page's web view, while that page is shown.
     */
    private BridgeWebView packageWebView() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.relativeLayout_card_activation_content);
        // Any other page, or none at all, gives null; both callers check for it.
        return page instanceof CardActivationStepOneFragment ? ((CardActivationStepOneFragment) page).mBridgeWebView : null;
    }

    @Override
    public void setState(int state, BridgeWebView webView) {
        // State 0 shows the web view; any other value hides it.
        webView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeader(HeaderInfo headerInfo) {
        // An empty title keeps the one already shown.
        if (!TextUtils.isEmpty(headerInfo.getTitle())) {
            mTitleUtil.setTitle(View.VISIBLE, headerInfo.getTitle());
        }
    }

    @Override
    public void pageReload(String url, String depiction) {
        if (!TextUtils.isEmpty(depiction)) {
            mTitleUtil.setTitle(View.VISIBLE, depiction);
        }
        BridgeWebView webView = packageWebView();
        // The title can still change above, but the url is dropped when the package page is not
        // shown.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 网页要求的对话框, 所点按钮的序号("0", "1")回给网页; callBackFunction 为 null 时只关闭
     */
    @Override
    public void showDialog(String code, String content, String[] btn, CallBackFunction callBackFunction) {
        // A null array counts as no buttons.
        int count = btn == null ? 0 : btn.length;
        // With one or more buttons the dialog can't be cancelled, so the user must press one; with
        // none it can only be cancelled, and the page gets no answer.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(content).setCancelable(count == 0);
        if (count > 0) {
            // The first label answers "0" and the second answers "1"; labels past the second are
            // not shown. For example, {"OK", "Cancel"} answers "0" for OK and "1" for Cancel.
            builder.setPositiveButton(btn[0], (dialog, which) -> answer(callBackFunction, "0"));
        }
        if (count > 1) {
            builder.setNegativeButton(btn[1], (dialog, which) -> answer(callBackFunction, "1"));
        }
        // The shown dialog is kept so onDestroy can close it if it is still open.
        mDialogsPage.add(builder.show());
    }

    private static void answer(CallBackFunction callBackFunction, String data) {
        // With no callback, a button just closes the dialog.
        if (callBackFunction != null) {
            callBackFunction.onCallBack(data);
        }
    }
}
