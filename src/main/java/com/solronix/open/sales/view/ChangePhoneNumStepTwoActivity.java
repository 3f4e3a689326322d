/*
 * Binds a new phone number in two moves: first asking the presenter to send a code to a checked
 * new number, then submitting that number with the code. The current number comes in as an intent
 * extra and is shown on screen. Both moves use the same local check of the new number. The
 * presenter answers through setAuthCodeText, which sets the code button's state and label, and
 * through showDialog on success, whose confirm logs the user out.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.ChangePhoneNumContract;
import com.solronix.open.sales.presenter.ChangePhoneNumPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;

import java.util.regex.Pattern;

/**
 * 修改手机号码第二步: 新手机号 + 发往新手机的验证码 → 绑定; 成功后用新手机号重新登录
 */
public class ChangePhoneNumStepTwoActivity extends AbsBaseActivity<ChangePhoneNumContract.Presenter> implements ChangePhoneNumContract.View {

    /**
     * 当前登录的手机号
     */
    public static final String INTENT_PHONE_NUM = "phone_num";
    /**
     * This requires exactly 11 digits starting with 1. For example, "13800138000" matches, while
     * "1380013800" (10 digits) and "+8613800138000" do not.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public TextView mTextViewCurrentNum;
    public EditText mEditTextNewPhone;
    public EditText mEditTextAuthCode;
    public TextView mTextViewGetAuthCode;
    public Button mButtonSubmit;
    public Dialog mDialogSuccess;

    public static Intent createIntent(Context context, String phoneNum) {
        Intent intent = new Intent(context, ChangePhoneNumStepTwoActivity.class);
        intent.putExtra(INTENT_PHONE_NUM, phoneNum);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_change_phone_num_two;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new ChangePhoneNumPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, R.string.change_phone_num);
    }

    @Override
    public void initViews() {
        mTextViewCurrentNum = findViewById(R.id.textView_change_phone_num_current_num);
        mEditTextNewPhone = findViewById(R.id.editText_change_phone_num_new_phone);
        mEditTextAuthCode = findViewById(R.id.editText_change_phone_num_auth_code);
        mTextViewGetAuthCode = findViewById(R.id.textView_change_phone_num_get_auth_code);
        mButtonSubmit = findViewById(R.id.button_change_phone_num_two);
        // The shown text is also what checkedPhone compares against; a missing extra leaves it
        // empty.
        mTextViewCurrentNum.setText(getIntent().getStringExtra(INTENT_PHONE_NUM));
        // A code is requested only after the same checks as submit, so none goes to a malformed
        // number or the current one.
        mTextViewGetAuthCode.setOnClickListener(v -> {
            String phone = checkedPhone();
            if (phone != null) {
                mPresenter.requestAuthCode(phone);
            }
        });
        mButtonSubmit.setOnClickListener(v -> submit());
    }

    /**
     * @return 合法且不同于当前手机号的新手机号, 否则提示并返回 null
     */
    private String checkedPhone() {
        // Trimming lets a number with surrounding spaces still match the pattern.
        String phone = mEditTextNewPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_new_phone);
            return null;
        }
        // The checks run empty, then format, then same as current, and each failure shows one
        // toast and stops.
        if (!PHONE.matcher(phone).matches()) {
            showToast(R.string.phone_format_error);
            return null;
        }
        // TextUtils.equals compares the characters of the String and the shown CharSequence.
        if (TextUtils.equals(phone, mTextViewCurrentNum.getText())) {
            showToast(R.string.new_phone_same_as_current);
            return null;
        }
        return phone;
    }

    private void submit() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // The code is only checked for being non-empty; its content is passed on as typed, after
        // trimming.
        String authCode = mEditTextAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            showToast(R.string.please_input_auth_code);
            return;
        }
        mPresenter.changePhoneNum(phone, authCode);
    }

    @Override
    public void setAuthCodeText(boolean enable, String text) {
        // The presenter sets both the enabled state and the label, so while it keeps the view
        // disabled, taps don't request another code.
        mTextViewGetAuthCode.setEnabled(enable);
        mTextViewGetAuthCode.setText(text);
    }

    /**
     * 绑定成功: 服务器已结束本次登录, 确认后用新手机号重新登录
     */
    @Override
    public void showDialog() {
        // The dialog is built once and reused; its confirm closes it before onLogout.
        if (mDialogSuccess == null) {
            mDialogSuccess = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_alert,
                    getString(R.string.change_phone_num_success), v -> {
                        mDialogSuccess.dismiss();
                        onLogout();
                    });
        }
        mDialogSuccess.show();
    }
}
