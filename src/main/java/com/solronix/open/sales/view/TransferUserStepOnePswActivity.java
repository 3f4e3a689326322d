/*
 * Runs the first step of transferring a user by service password. The screen takes a phone number,
 * displayed in 3-4-4 groups, and a six-character password. It enables the check button only when
 * both are complete, then passes the bare number and the password to the presenter's verifyPhone.
 * The back button, the device button on the right of the title bar and the device-disconnected
 * dialog get their click listeners from the TransferUserStepOnePswActivity$N classes, each of
 * which throttles repeated clicks. A link switches to the SMS-code variant of this step and
 * carries the typed number across.
 */
package com.solronix.open.sales.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * Description: 用户转移
 */
public class TransferUserStepOnePswActivity extends AbsBaseActivity<TransferUserStepOneContract.Presenter> implements TransferUserStepOneContract.View {

    /**
     * Extra key written by start and read back by initViews to prefill the phone field.
     */
    public static final String INTENT_PHONE = "phone";

    @BindView(R.id.editText_transfer_user_step_one_phone_num)
    public EditText mEditTextPhone;
    @BindView(R.id.editText_transfer_user_step_one_password)
    public EditText mEditTextPwd;
    @BindView(R.id.button_transfer_user_step_one_check)
    public Button mButtonCheck;

    /**
     * Created in initTitle and used in onStart to set the right button, so it must exist before
     * onStart runs.
     */
    public TitleUtil mTitleUtil;
    /**
     * Built on the first showDeviceIsDisConnectedDialog call and reused after that; the dialog's
     * listener classes dismiss it through this field.
     */
    public Dialog mDialogDeviceDisconnect;
    public InputMethodManager mImm;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, TransferUserStepOnePswActivity.class);
        intent.putExtra(INTENT_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_transfer_user_step_one_psw;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Binding assigns the @BindView fields, so it must run before any code that reads them.
        ButterKnife.bind(this);
        mPresenter = new TransferUserStepOnePresenter();
        mPresenter.attachView(this,savedInstanceState);
        // Kept for the check button, which hides the keyboard after the request is sent.
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new TransferUserStepOnePswActivity$1(this))
                .setTitle(0, R.string.transfer_user);
    }


    @Override
    public void initViews() {
        String phone = getIntent().getStringExtra(INTENT_PHONE);
        // A null or empty extra leaves the field blank. Otherwise setText fires afterTextChanged,
        // which may reformat the number, and the cursor is then placed after the last character of
        // the final text.
        if (!TextUtils.isEmpty(phone)) {
            mEditTextPhone.setText(phone);
            mEditTextPhone.setSelection(mEditTextPhone.getText().length());
        }
    }

    @OnTextChanged({R.id.editText_transfer_user_step_one_phone_num, R.id.editText_transfer_user_step_one_password})
    public void afterTextChanged() {
        // 手机号显示为 3-4-4; setText comes back here with the formatted text
        String phone = PhoneNumberUtil.formatPhoneNumber(PhoneNumberUtil.getPhoneNumber(mEditTextPhone));
        // Returning here skips the button check on text that is about to be replaced; the
        // re-entered pass makes that decision with the formatted text.
        if (!phone.contentEquals(mEditTextPhone.getText())) {
            mEditTextPhone.setText(phone);
            mEditTextPhone.setSelection(phone.length());
            return;
        }
        // 13 is 11 digits plus the two separators of the 3-4-4 layout, as in "123 4567 8901". The
        // password must be exactly 6 characters, so 5 or 7 characters keep the button disabled.
        if (mEditTextPhone.getText().length() == 13 && mEditTextPwd.getText().length() == 6) {
            mButtonCheck.setEnabled(true);
        } else {
            mButtonCheck.setEnabled(false);
        }
    }

    @SuppressLint("RestrictedApi")
    @OnClick({R.id.textView_transfer_user_step_one_by_sms, R.id.button_transfer_user_step_one_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_transfer_user_step_one_by_sms:
                // The displayed, formatted number is handed to the SMS screen, and this screen
                // finishes, so going back from there does not return here.
                TransferUserStepOneSmsActivity.start(TransferUserStepOnePswActivity.this, mEditTextPhone.getText().toString());
                finish();
                break;
            case R.id.button_transfer_user_step_one_check:
                String psw = mEditTextPwd.getText().toString();
                // The number goes without the spaces of its display; the service password is
                // checked by verifyPhone, the SMS code (the other screen) by verifyAuthCode.
                mPresenter.verifyPhone(PhoneNumberUtil.getPhoneNumber(mEditTextPhone), psw);
                // Hides the keyboard once the request is sent.
                mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        // Runs each time the screen becomes visible, so the right button follows the current
        // connection state. Both branches open the device manager and differ only in label, icon
        // and text colour.
        super.onStart();
        //检查设备连接状态
        if (!DeviceManager.getInstance().isConnected()) {
            mTitleUtil.setRightButton(0, getString(R.string.device_not_connected), R.drawable.icon_xh_equipment_01, new TransferUserStepOnePswActivity$2(this));
            mTitleUtil.setRightButtonTextColor(android.R.color.white);
        } else {
            // getConnectedDevice is reached only after isConnected has returned true.
            mTitleUtil.setRightButton(0, DeviceManager.getInstance().getConnectedDevice().getDeviceName(), R.drawable.icon_xh_equipment_02, new TransferUserStepOnePswActivity$3(this));
            mTitleUtil.setRightButtonTextColor(R.color.green);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设备断开提示框显示
     */
    @Override
    public void showDeviceIsDisConnectedDialog() {
        // The dialog is created once; later calls rebind new listeners to the same dialog instead
        // of building another one.
        if (mDialogDeviceDisconnect == null) {
            mDialogDeviceDisconnect = DialogUtil.createDeviceDisconnectedDialog(TransferUserStepOnePswActivity.this,
                    new TransferUserStepOnePswActivity$4(this), new TransferUserStepOnePswActivity$5(this));
        } else {
            DialogUtil.updateDeviceDisconnectedDialog(mDialogDeviceDisconnect,
                    new TransferUserStepOnePswActivity$6(this), new TransferUserStepOnePswActivity$7(this));
        }
        // The dialog is shown only when it is not already visible, so repeated disconnect reports
        // leave a single dialog on screen.
        if (!mDialogDeviceDisconnect.isShowing()){
            mDialogDeviceDisconnect.show();
        }

    }

    @Override
    public void onRequestCodeSuccess() {

    }

    @Override
    public void onRequestCodeFail() {

    }

    @Override
    public void showSuccessDialog() {

    }

    @Override
    public String getPhoneNum() {
        return null;
    }
}
