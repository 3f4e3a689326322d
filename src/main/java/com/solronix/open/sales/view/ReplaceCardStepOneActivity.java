/*
 * First replace-card step: reads a phone number and asks the presenter to verify it. A refusal
 * comes back through verifyPhoneFail and is shown under the field. onStart and checkBleState keep
 * the title's device button showing the presenter's Bluetooth state and ICCID.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.ReplaceCardStepOneContract;
import com.solronix.open.sales.presenter.ReplaceCardStepOnePresenter;
import com.solronix.open.sales.utils.PhoneNumberUtil;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 补卡 - 步骤一: 输入要补卡的号码
 */
public class ReplaceCardStepOneActivity extends AbsBaseActivity<ReplaceCardStepOneContract.Presenter> implements ReplaceCardStepOneContract.View {

    public TitleUtil mTitleUtil;
    public EditText mEditTextPhone;
    public TextView mTextViewResult;

    public static Intent createIntent(Context context) {
        return new Intent(context, ReplaceCardStepOneActivity.class);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_replace_card_step_one;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new ReplaceCardStepOnePresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, -1, v -> finish()).setTitle(0, R.string.replace_card);
    }

    @Override
    public void initViews() {
        mEditTextPhone = findViewById(R.id.editText_replace_card_step_one_phone);
        mTextViewResult = findViewById(R.id.textView_replace_card_step_one_result);
        findViewById(R.id.button_replace_card_step_one_next).setOnClickListener(v -> {
            // The old result is cleared first, so a previous refusal does not stay next to a new
            // number while that number is checked.
            mTextViewResult.setText(null);
            // The number is taken from the field through PhoneNumberUtil before it goes to the
            // presenter.
            mPresenter.verifyPhone(PhoneNumberUtil.getPhoneNumber(mEditTextPhone));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        checkBleState();
    }

    @Override
    public void verifyPhoneFail(String phoneNumber) {
        // The refused number is formatted into the message, so the user sees which input was
        // turned down.
        mTextViewResult.setText(getString(R.string.replace_card_phone_refused, phoneNumber));
    }

    @Override
    public void checkBleState() {
        // Tapping the button opens DeviceManagerActivity; onStart calls this each time the screen
        // becomes visible, so the button tracks reconnections.
        mTitleUtil.setDeviceButton(mPresenter.isBleConnected(), mPresenter.getIccid(),
                v -> startActivity(DeviceManagerActivity.createIntent(this, true)));
    }
}
