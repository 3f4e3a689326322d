/*
 * Hosts the card-opening flow as a series of step fragments in one container. The presenter comes
 * from the overridable createPresenter and reads the intent in initViews; from then on it drives
 * the screen. onStep swaps in a step page that shares this presenter, refreshStep redraws the
 * current page, and the dialog methods show the payment, audit and finish prompts. Back leaves at
 * once when isSubmitted is true and otherwise asks for confirmation before giving up. onDestroy
 * dismisses any tracked dialog that is still showing.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.presenter.OpenCardPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.view.fragment.OpenCardStepFiveFragment;
import com.solronix.open.sales.view.fragment.OpenCardStepFourFragment;
import com.solronix.open.sales.view.fragment.OpenCardStepFragment;
import com.solronix.open.sales.view.fragment.OpenCardStepOneFragment;
import com.solronix.open.sales.view.fragment.OpenCardStepSixFragment;
import com.solronix.open.sales.view.fragment.OpenCardStepThreeFragment;
import com.solronix.open.sales.view.fragment.OpenCardStepTwoFragment;

/**
 * 开卡办理: the order the page made, opened step by step (OpenCardPresenter); leaving before the
 * card is opened gives the order up
 */
public class OpenCardActivity extends AbsBaseActivity<OpenCardContract.Presenter> implements OpenCardContract.View {

    public TextView mTextViewStep;
    public Dialog mDialogGiveUp;
    public Dialog mDialogAuditFail;
    public Dialog mDialogPayResult;
    public Dialog mDialogUserPay;
    public Dialog mDialogFinished;

    /**
     * from, url and data go under OpenCardContract's extra keys; the presenter's handleIntent
     * reads the intent in initViews.
     */
    public static Intent createIntent(Context context, String from, String url, WebOpenCardDataEntity data) {
        Intent intent = new Intent(context, OpenCardActivity.class);
        intent.putExtra(OpenCardContract.EXTRA_FROM_TAG, from);
        intent.putExtra(OpenCardContract.EXTRA_KEY_URL, url);
        intent.putExtra(OpenCardContract.EXTRA_KEY_ENTITY, data);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_open_card;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mTextViewStep = findViewById(R.id.textView_open_card_step);
        mPresenter = createPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    /**
     * A subclass can return another presenter; the step pages and dialogs work with whatever this
     * method returns.
     */
    protected OpenCardContract.Presenter createPresenter() {
        return new OpenCardPresenter();
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> onBackPressed())
                .setTitle(0, R.string.open_card_title);
    }

    @Override
    public void initViews() {
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // Once the order is submitted, back leaves without asking.
        if (mPresenter.isSubmitted()) {
            finish();
            return;
        }
        // The confirmation is built once and reused. Its confirm button dismisses it and then
        // calls giveUp.
        if (mDialogGiveUp == null) {
            mDialogGiveUp = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_give_up_open_card, null, v -> {
                mDialogGiveUp.dismiss();
                mPresenter.giveUp();
            });
        }
        mDialogGiveUp.show();
    }

    @Override
    public void onStep(int step) {
        // step indexes the open_card_steps array, so it must lie inside that array, or the lookup
        // throws ArrayIndexOutOfBoundsException.
        mTextViewStep.setText(getResources().getStringArray(R.array.open_card_steps)[step]);
        // commitNow replaces the page synchronously, so the new page is in the container before
        // onStep returns and refreshStep can find it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_open_card_content, createStep(step)).commitNow();
    }

    /**
     * The step's page, with this screen's presenter
     */
    protected Fragment createStep(int step) {
        AbsBaseFragment<OpenCardContract.Presenter> fragment;
        // CODE_1 to CODE_5 open the second to sixth page. Every other value, an unknown one
        // included, opens the first page.
        switch (step) {
            case OpenCardContract.CODE_1:
                fragment = new OpenCardStepTwoFragment();
                break;
            case OpenCardContract.CODE_2:
                fragment = new OpenCardStepThreeFragment();
                break;
            case OpenCardContract.CODE_3:
                fragment = new OpenCardStepFourFragment();
                break;
            case OpenCardContract.CODE_4:
                fragment = new OpenCardStepFiveFragment();
                break;
            case OpenCardContract.CODE_5:
                fragment = new OpenCardStepSixFragment();
                break;
            default:
                fragment = new OpenCardStepOneFragment();
                break;
        }
        // Every step page shares this screen's presenter, so the state it keeps carries from one
        // step to the next.
        fragment.setPresenter(mPresenter);
        return fragment;
    }

    @Override
    public void refreshStep() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout_open_card_content);
        // Skipped when the container holds another kind of fragment, or when the page's view has
        // not been created or is already destroyed.
        if (fragment instanceof OpenCardStepFragment && fragment.getView() != null) {
            ((OpenCardStepFragment) fragment).refresh();
        }
    }

    @Override
    public void showPayResultDialog() {
        // Each call builds a new dialog; the field holds only the latest one, which is the one the
        // listener and onDestroy use.
        mDialogPayResult = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_alert,
                getString(R.string.open_card_wechat_confirm), v -> {
                    mDialogPayResult.dismiss();
                    mPresenter.checkPayStatus();
                });
        mDialogPayResult.show();
    }

    @Override
    public void auditFail(String reason) {
        mDialogAuditFail = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_alert,
                getString(R.string.open_card_audit_fail, reason), v -> mDialogAuditFail.dismiss());
        mDialogAuditFail.show();
    }

    @Override
    public void showUserPayDialog(Bitmap qrCode, String amount, String orderNo) {
        // Confirming checks the payment status without closing the QR dialog; it stays open until
        // cancel or dismissUserPayDialog.
        mDialogUserPay = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_open_card_user_pay,
                getString(R.string.open_card_user_pay, amount, orderNo), v -> mPresenter.checkPayStatus());
        ((ImageView) mDialogUserPay.findViewById(R.id.imageView_dialog_qr_code)).setImageBitmap(qrCode);
        mDialogUserPay.findViewById(R.id.button_dialog_cancel).setOnClickListener(v -> {
            mDialogUserPay.dismiss();
            mPresenter.cancelUserPay();
        });
        mDialogUserPay.show();
    }

    @Override
    public void dismissUserPayDialog() {
        // The field is null until the first QR dialog has been shown.
        if (mDialogUserPay != null) {
            mDialogUserPay.dismiss();
        }
    }

    @Override
    public void onOpenCardFinished() {
        mDialogFinished = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_alert,
                getString(R.string.open_card_finished), v -> {
                    mDialogFinished.dismiss();
                    // The dialog is dismissed before finish so it is not left attached to the
                    // closing window.
                    finish();
                });
        mDialogFinished.show();
    }

    /**
     * No web page on this screen: the bridge calls that drive one change nothing
     */
    @Override
    public void setState(int state, BridgeWebView webView) {
    }

    @Override
    public void setHeader(HeaderInfo headerInfo) {
    }

    @Override
    public void pageReload(String url, String depiction) {
    }

    @Override
    public void showDialog(String code, String content, String[] btn, CallBackFunction callBackFunction) {
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing when the activity is destroyed are dismissed to avoid Android's
        // leaked-window error; null and hidden ones are skipped.
        for (Dialog dialog : new Dialog[]{mDialogGiveUp, mDialogAuditFail, mDialogPayResult, mDialogUserPay, mDialogFinished}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }
}
