/*
 * Runs the data-package recharge screen. When the phone field holds 11 characters, the presenter
 * checks the number and answers with onCheckPhoneResult or notSupportPhone. The adapter then shows
 * that number's packages, or the default ones. Picking a package reaches onSelectPrice, which puts
 * the amount on the submit button. Submit sends the phone number, the product number and the pay
 * type to the presenter. A success dialog is built once, reused after that, and dismissed in
 * onDestroy. All views are looked up in initViews, so every callback depends on initViews having
 * run.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.adapter.FlowRechargeAdapter;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.FlowRechargeContract;
import com.solronix.open.sales.entity.http.RechargeEntity;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryEntity;
import com.solronix.open.sales.presenter.FlowRechargePresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;
import com.solronix.open.sales.utils.TitleUtil;

import java.util.List;

/**
 * 流量充值: a full number is checked at once and its carrier's packages fill the grid; the chosen
 * one is paid from the balance or by Alipay.
 */
public class FlowRechargeActivity extends AbsBaseActivity<FlowRechargeContract.Presenter> implements FlowRechargeContract.View {

    public EditText mEditTextPhone;
    public TextView mTextViewPhoneInfo;
    public RecyclerView mRecyclerView;
    public RadioButton mRadioButtonAlipay;
    public TextView mTextViewBalance;
    public Button mButtonSubmit;
    public FlowRechargeAdapter mAdapter;
    /**
     * Created on the first success and reused after that. onDestroy dismisses it if it is still
     * showing.
     */
    public Dialog mDialogRechargeSuccess;

    public static Intent createIntent(Context context) {
        return new Intent(context, FlowRechargeActivity.class);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_flow_recharge;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new FlowRechargePresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, R.string.flow_recharge_title)
                .setRightButton(0, R.string.flow_recharge_history, v -> startActivity(FlowRechargeHistoryActivity.createIntent(this)));
    }

    @Override
    public void initViews() {
        mEditTextPhone = findViewById(R.id.editText_flow_recharge_phone);
        mTextViewPhoneInfo = findViewById(R.id.textView_flow_recharge_phone_info);
        mRecyclerView = findViewById(R.id.recyclerView_flow_recharge);
        mRadioButtonAlipay = findViewById(R.id.radioButton_flow_recharge_pay_alipay);
        mTextViewBalance = findViewById(R.id.textView_flow_recharge_balance);
        mButtonSubmit = findViewById(R.id.button_flow_recharge_submit);
        mAdapter = new FlowRechargeAdapter(this);
        // Shows three packages per row. Nested scrolling is turned off so the grid moves with the
        // screen's outer scrolling instead of scrolling on its own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mEditTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a full number is checked; any other edit drops the last number's packages
                String phone = PhoneNumberUtil.getPhoneNumber(mEditTextPhone);
                // Example: typing the 11th character sends checkPhone. Deleting one character back
                // to 10 restores the default packages, but only when the adapter has already
                // loaded, so shorter entries do not reload the defaults on every keystroke.
                if (phone.length() == 11) {
                    mPresenter.checkPhone(phone);
                } else if (mAdapter.loaded) {
                    showDefaultRecharges(null);
                }
            }
        });
        mButtonSubmit.setOnClickListener(v -> submitRecharge());
    }

    private void submitRecharge() {
        String phone = PhoneNumberUtil.getPhoneNumber(mEditTextPhone);
        // getSelectedEntity is called only when there is a selection, so no package gives a null
        // entity.
        RechargeEntity entity = mAdapter.getSelectedPosition() >= 0 ? mAdapter.getSelectedEntity() : null;
        // a number of the wrong format is refused by the presenter
        if (entity == null && mPresenter.isValidPhone(phone)) {
            showToast(R.string.flow_recharge_choose_package_first);
            return;
        }
        String payType = mRadioButtonAlipay.isChecked() ? FlowRechargeHistoryEntity.PAY_TYPE_ALI : FlowRechargeHistoryEntity.PAY_TYPE_SOLRONIX;
        mPresenter.submitRecharge(phone, entity == null ? null : entity.getProductNo(), payType);
    }

    /**
     * Loads the default packages. A null info clears the carrier line. The button goes back to its
     * plain label because no package amount applies any more.
     */
    private void showDefaultRecharges(String info) {
        mAdapter.loadDefaultRecharges();
        mTextViewPhoneInfo.setText(info);
        mButtonSubmit.setText(R.string.flow_recharge_submit);
    }

    @Override
    public void onCheckPhoneResult(List<RechargeEntity> rechargeList, String cardType, String province, String phone, String leftFee) {
        // an answer for a number no longer in the box is dropped
        if (!TextUtils.equals(phone, PhoneNumberUtil.getPhoneNumber(mEditTextPhone))) {
            return;
        }
        // With no province, only the card type is shown; otherwise the two are joined with a
        // space.
        mTextViewPhoneInfo.setText(TextUtils.isEmpty(province) ? cardType : cardType + " " + province);
        mTextViewBalance.setText(getString(R.string.flow_recharge_balance, leftFee));
        mButtonSubmit.setText(R.string.flow_recharge_submit);
        mAdapter.setItems(rechargeList);
        // If a selection survives setItems, the button shows that package's price. Otherwise it
        // keeps the plain label set above.
        if (mAdapter.getSelectedPosition() >= 0) {
            onSelectPrice(mAdapter.getSelectedEntity().getPrice(), mAdapter.getSelectedPosition());
        }
    }

    @Override
    public void notSupportPhone() {
        showDefaultRecharges(getString(R.string.flow_recharge_not_support));
        showToast(R.string.flow_recharge_not_support);
    }

    @Override
    public void onSelectPrice(String payCode, int itemId) {
        // The first argument is treated as a money amount and formatted by MathUtil.formatMoney.
        // The item position is not used here.
        mButtonSubmit.setText(getString(R.string.flow_recharge_pay_amount, MathUtil.formatMoney(payCode)));
    }

    @Override
    public void showRechargeSuccessDialog() {
        if (mDialogRechargeSuccess == null) {
            mDialogRechargeSuccess = DialogUtil.createPromptDialog(this, getString(R.string.flow_recharge_success_message),
                    R.drawable.icon_flow_recharge_success, getString(R.string.flow_recharge_continue),
                    getString(R.string.flow_recharge_history), R.color.textColorBlackSecond, R.color.orange,
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogRechargeSuccess.dismiss();
                            startActivity(FlowRechargeHistoryActivity.createIntent(FlowRechargeActivity.this));
                        }
                    }, true);
        }
        // Showing only when not already visible keeps repeated successes from stacking calls on
        // the same dialog.
        if (!mDialogRechargeSuccess.isShowing()) {
            mDialogRechargeSuccess.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing first means no dialog stays shown on a window that is being destroyed.
        if (mDialogRechargeSuccess != null && mDialogRechargeSuccess.isShowing()) {
            mDialogRechargeSuccess.dismiss();
        }
        super.onDestroy();
    }
}
