/*
 * Collects a monthly card amount and a handwritten signature, then sends an application for the
 * operator type and area given in the intent. createIntent fills the extras that initViews reads
 * to show the operator and area and to prefill the amount. One click handler serves the signature
 * image, the submit button and the signature dialog's buttons, all behind the shared double-click
 * filter. A confirmed signature is written to the presenter's file and shown through loadImage. On
 * success, a dialog shows the operator and maximum amount; its button posts a web refresh when a
 * page opened the screen, then closes it.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.ApplyForSellCardContract;
import com.solronix.open.sales.entity.bus.BusEventRefreshWebEntity;
import com.solronix.open.sales.presenter.ApplyForSellCardPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.widget.SignatureView;

import java.io.IOException;

/**
 * 申请售卡: apply to sell one operator's cards in one area, so many a month, signing the sales
 * agreement. Opened by the business scope screen and by web pages (bridge step 2005).
 */
public class ApplyForSellCardActivity extends AbsBaseActivity<ApplyForSellCardContract.Presenter>
        implements ApplyForSellCardContract.View, View.OnClickListener {

    /**
     * These are the extra keys read back in initViews, onClick and the success dialog.
     * createIntent sets all four of them.
     */
    public static final String INTENT_CARD_TYPE = "card_type";
    public static final String INTENT_SCOPE_ID = "scope_id";
    /**
     * true when a web page opened the screen: an application sent reloads the pages.
     */
    public static final String INTENT_REFRESH_WEB = "refresh_web";
    public static final String INTENT_AMOUNT = "amount";

    public TextView mTextViewOperator;
    public EditText mEditTextAmount;
    public ImageView mImageViewSignature;
    public Button mButtonSubmit;
    public Dialog mDialogSignature;
    public Dialog mDialogSuccess;

    /**
     * @param cardType   operator type (BusinessScopeEntity.TYPE_*)
     * @param scopeId    area code
     * @param refreshWeb opened by a web page
     * @param amount     cards a month to start the amount box with, "" for none
     */
    public static Intent createIntent(Context context, String cardType, String scopeId, boolean refreshWeb, String amount) {
        Intent intent = new Intent(context, ApplyForSellCardActivity.class);
        intent.putExtra(INTENT_CARD_TYPE, cardType);
        intent.putExtra(INTENT_SCOPE_ID, scopeId);
        intent.putExtra(INTENT_REFRESH_WEB, refreshWeb);
        intent.putExtra(INTENT_AMOUNT, amount);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_apply_for_sell_card;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // The views are looked up here, before attachView, so they are already set when the
        // presenter is attached.
        mTextViewOperator = findViewById(R.id.textView_apply_for_sell_card_operator);
        mEditTextAmount = findViewById(R.id.editText_apply_for_sell_card_amount);
        mImageViewSignature = findViewById(R.id.imageView_apply_for_sell_card_signature);
        mButtonSubmit = findViewById(R.id.button_apply_for_sell_card_submit);
        mPresenter = new ApplyForSellCardPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitle(0, R.string.apply_for_sell_card);
    }

    @Override
    public void initViews() {
        // The type is mapped to an operator name, while the area code is shown as passed.
        mTextViewOperator.setText(getString(R.string.apply_for_sell_operator, operatorName(getIntent().getStringExtra(INTENT_CARD_TYPE)),
                getIntent().getStringExtra(INTENT_SCOPE_ID)));
        // When no amount was passed, the null extra leaves the box empty.
        mEditTextAmount.setText(getIntent().getStringExtra(INTENT_AMOUNT));
        mImageViewSignature.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);
        // a signature kept over a recreation is shown again
        mPresenter.loadImage(mImageViewSignature);
    }

    @Override
    public void onClick(View v) {
        // The check comes before the switch, so a fast second tap on any of these buttons, the
        // dialog's included, is dropped.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.imageView_apply_for_sell_card_signature:
                showSignatureDialog();
                break;
            case R.id.button_apply_for_sell_card_submit:
                mPresenter.submitApply(getIntent().getStringExtra(INTENT_CARD_TYPE), mEditTextAmount.getText().toString().trim());
                break;
            // These ids belong to the signature dialog, which is created with this activity passed
            // as its listeners.
            case R.id.button_dialog_signature_clear:
                ((SignatureView) mDialogSignature.findViewById(R.id.signatureView_dialog_signature)).clear();
                break;
            case R.id.button_dialog_cancel:
                mDialogSignature.dismiss();
                break;
            case R.id.button_dialog_confirm:
                saveSignature();
                break;
        }
    }

    private void showSignatureDialog() {
        // The dialog is created once and reused, so a drawing left after cancel is still on the
        // pad when it opens again.
        if (mDialogSignature == null) {
            mDialogSignature = DialogUtil.createSignatureDialog(this, this, this, this);
        }
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    /**
     * An untouched pad is refused and the dialog stays; a signature is kept in the presenter's
     * file and shown.
     */
    private void saveSignature() {
        SignatureView pad = mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
        if (!pad.getTouched()) {
            showToast(R.string.you_have_not_written_your_signature_yet);
            return;
        }
        try {
            // This overwrites the presenter's signature file, so a newer confirmed signature
            // replaces the earlier one.
            pad.saveToFile(mPresenter.getSignatureFile().getPath());
        } catch (IOException e) {
            // On a write failure the dialog stays open with the drawing kept, so the user can
            // confirm again.
            showToast(R.string.request_fail);
            return;
        }
        // The image is reloaded from the file, so it shows what was actually written.
        mPresenter.loadImage(mImageViewSignature);
        mDialogSignature.dismiss();
    }

    @Override
    public void showApplyForSuccessDialog(String maxAmount, String operator) {
        // The dialog is kept in a field so that its own button can dismiss it.
        mDialogSuccess = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_alert,
                getString(R.string.apply_for_sell_success, operator, maxAmount), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogSuccess.dismiss();
                        // Only a screen opened by a web page posts the refresh event.
                        if (getIntent().getBooleanExtra(INTENT_REFRESH_WEB, false)) {
                            RxBus.get().post(new BusEventRefreshWebEntity());
                        }
                        finish();
                    }
                });
        mDialogSuccess.show();
    }

    /**
     * The operator's name by its type "1" to "4", else the type as it is.
     */
    private String operatorName(String type) {
        String[] names = getResources().getStringArray(R.array.apply_for_sell_operators);
        try {
            // Type "1" picks names[0]. A null or non-numeric type throws NumberFormatException,
            // and an out-of-range one throws ArrayIndexOutOfBoundsException. Both are caught as
            // RuntimeException, so the raw type is shown instead.
            return names[Integer.parseInt(type) - 1];
        } catch (RuntimeException e) {
            return type;
        }
    }
}
