/*
 * Verifies the owner by an SMS code. afterTextChanged keeps the phone field in 3-4-4 form and is
 * the one place that decides whether Get code and Check are enabled. Get code asks the presenter
 * to send a code. onRequestCodeSuccess starts a countdown, and a failure or the end of the
 * countdown goes through resetGetAuthCode. While mCountDownTimer is non-null, Get code stays
 * disabled, and onDestroy cancels the timer. A link moves to the password screen, and onStart
 * refreshes the title's device button from DeviceManager.
 */
package com.solronix.open.sales.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.TransferUserStepOneContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.presenter.TransferUserStepOnePresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * Description: 用户转移, 以短信验证码验证机主
 */
public class TransferUserStepOneSmsActivity extends AbsBaseActivity<TransferUserStepOneContract.Presenter> implements TransferUserStepOneContract.View {

    /**
     * Extra key for the number that initViews copies into the phone field.
     */
    public static final String INTENT_PHONE = "phone";

    /**
     * Together with the 1000 ms tick, the button counts down in whole seconds from about 60.
     */
    public static final long COUNT_DOWN_MILLIS = 60_000;

    @BindView(R.id.button_transfer_user_step_one_get_auth_code)
    public Button mButtonGetAuthCode;
    @BindView(R.id.editText_transfer_user_step_one_phone_num)
    public EditText mEditTextPhone;
    @BindView(R.id.editText_transfer_user_step_one_password)
    public EditText mEditTextCode;
    @BindView(R.id.button_transfer_user_step_one_check)
    public Button mButtonCheck;

    public TitleUtil mTitleUtil;
    /**
     * Built on the first disconnect and then reused.
     */
    public Dialog mDialogDeviceDisconnect;
    /**
     * Used only to hide the keyboard after Check.
     */
    public InputMethodManager mImm;
    /**
     * Runs while the code just sent is fresh; the get-code button waits for it
     */
    public CountDownTimer mCountDownTimer;

    /**
     * Opens this screen. phone may be null or empty, and then the field stays blank.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, TransferUserStepOneSmsActivity.class);
        intent.putExtra(INTENT_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_transfer_user_step_one_sms;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Bind runs first, so the bound fields and the annotated text and click handlers exist
        // before the presenter is attached.
        ButterKnife.bind(this);
        mPresenter = new TransferUserStepOnePresenter();
        mPresenter.attachView(this, savedInstanceState);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, R.string.transfer_user);
    }

    @Override
    public void initViews() {
        String phone = getIntent().getStringExtra(INTENT_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            // An empty or missing extra leaves the field blank; a value set here goes through the
            // same formatting as typed text.
            mEditTextPhone.setText(phone);
            // Puts the cursor after the inserted number.
            mEditTextPhone.setSelection(mEditTextPhone.getText().length());
        }
        // Called even with no phone, so both buttons get their first enabled state here.
        afterTextChanged();
    }

    @OnTextChanged({R.id.editText_transfer_user_step_one_phone_num, R.id.editText_transfer_user_step_one_password})
    public void afterTextChanged() {
        // 手机号显示为 3-4-4; setText comes back here with the formatted text
        String phone = PhoneNumberUtil.formatPhoneNumber(PhoneNumberUtil.getPhoneNumber(mEditTextPhone));
        // setText fires this handler again. Its second pass finds the text already formatted, sets
        // the buttons and stops, so the early return leaves the button state to that pass.
        if (!phone.contentEquals(mEditTextPhone.getText())) {
            mEditTextPhone.setText(phone);
            mEditTextPhone.setSelection(phone.length());
            return;
        }
        // Eleven digits grouped 3-4-4 take two separators, so 13 characters means a full number,
        // e.g. 123 4567 8901.
        boolean phoneComplete = mEditTextPhone.getText().length() == 13;
        // Get code needs a full number and no running countdown.
        mButtonGetAuthCode.setEnabled(phoneComplete && mCountDownTimer == null);
        // The code must be exactly 6 characters.
        mButtonCheck.setEnabled(phoneComplete && mEditTextCode.getText().length() == 6);
    }

    @SuppressLint("RestrictedApi")
    @OnClick({R.id.button_transfer_user_step_one_get_auth_code, R.id.textView_transfer_user_step_one_by_psw, R.id.button_transfer_user_step_one_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_transfer_user_step_one_get_auth_code:
                // Disabled until the answer: the countdown or a failure enables it again
                mButtonGetAuthCode.setEnabled(false);
                // Only the digits are sent, without separators.
                mPresenter.requestAuthCode(PhoneNumberUtil.getPhoneNumber(mEditTextPhone));
                break;
            case R.id.textView_transfer_user_step_one_by_psw:
                // The formatted text is passed, not the digits, and finishing means Back does not
                // return here.
                TransferUserStepOnePswActivity.start(TransferUserStepOneSmsActivity.this, mEditTextPhone.getText().toString());
                finish();
                break;
            case R.id.button_transfer_user_step_one_check:
                mPresenter.verifyAuthCode(PhoneNumberUtil.getPhoneNumber(mEditTextPhone), mEditTextCode.getText().toString());
                // The keyboard is hidden after the request is made.
                mImm.hideSoftInputFromWindow(mEditTextCode.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //检查设备连接状态
        if (!DeviceManager.getInstance().isConnected()) {
            mTitleUtil.setRightButton(0, getString(R.string.device_not_connected), R.drawable.icon_xh_equipment_01,
                    v -> startActivity(DeviceManagerActivity.createIntent(this, true)));
            mTitleUtil.setRightButtonTextColor(android.R.color.white);
        } else {
            mTitleUtil.setRightButton(0, DeviceManager.getInstance().getConnectedDevice().getDeviceName(), R.drawable.icon_xh_equipment_02,
                    v -> startActivity(DeviceManagerActivity.createIntent(this, true)));
            mTitleUtil.setRightButtonTextColor(R.color.green);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled so that onTick and onFinish never touch the views after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 设备断开提示框显示
     */
    @Override
    public void showDeviceIsDisConnectedDialog() {
        // Built on first use and reused afterwards.
        if (mDialogDeviceDisconnect == null) {
            mDialogDeviceDisconnect = DialogUtil.createDeviceDisconnectedDialog(this, v -> mDialogDeviceDisconnect.dismiss(), v -> {
                mDialogDeviceDisconnect.dismiss();
                startActivity(DeviceManagerActivity.createIntent(this, true));
            });
        }
        // Stops a second show while the dialog is already up.
        if (!mDialogDeviceDisconnect.isShowing()) {
            mDialogDeviceDisconnect.show();
        }
    }

    @Override
    public void onRequestCodeSuccess() {
        // Setting the field is what keeps Get code disabled in afterTextChanged until
        // resetGetAuthCode clears it.
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are truncated, e.g. 59500 ms shows 59.
                mButtonGetAuthCode.setText(getString(R.string.get_auth_code_again_after, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resetGetAuthCode();
            }
        }.start();
        mEditTextCode.requestFocus();
    }

    @Override
    public void onRequestCodeFail() {
        // A failure re-enables Get code at once, if the number is still complete.
        resetGetAuthCode();
    }

    /**
     * Stops and drops the timer, restores the label, then lets afterTextChanged decide, with the
     * timer now null, whether Get code is enabled.
     */
    private void resetGetAuthCode() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mButtonGetAuthCode.setText(R.string.get_auth_code);
        afterTextChanged();
    }

    @Override
    public void showSuccessDialog() {
    }

    @Override
    public String getPhoneNum() {
        // Returns only the digits, the same form sent with requestAuthCode and verifyAuthCode.
        return PhoneNumberUtil.getPhoneNumber(mEditTextPhone);
    }
}
