/*
 * Login screen using a phone number and an SMS code. initViews binds the widgets, prefills the
 * phone from the presenter and wires the two click handlers; both handlers validate through
 * checkedPhone before handing off to LoginPresenter. The presenter answers through
 * onRequestCodeSuccess or onRequestCodeFail, which drive a 60-second resend countdown on the
 * get-code text, and through onLoginSuccess, which opens Home and closes this screen.
 * mCountDownTimer is the state shared by the countdown, resetGetAuthCode and onDestroy.
 */
package com.solronix.open.sales.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.LoginContract;
import com.solronix.open.sales.entity.http.AdvertingEntity;
import com.solronix.open.sales.presenter.LoginPresenter;

import java.util.regex.Pattern;

/**
 * 登录页: 手机号 + 短信验证码
 */
public class LoginActivity extends AbsBaseActivity<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Exactly 11 digits starting with 1: "13800138000" matches, while the 10-digit "1380013800" or
     * any 12-digit number fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Length of the resend lock after a code is sent, in milliseconds, so 60 seconds.
     */
    private static final long COUNT_DOWN_MILLIS = 60_000;

    public EditText mEditTextPhone;
    public EditText mEditTextAuthCode;
    public TextView mTextViewGetAuthCode;
    public Button mButtonLogin;
    public CountDownTimer mCountDownTimer;

    @Override
    public boolean enableTitle() {
        return false;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initViews() {
        mEditTextPhone = findViewById(R.id.editText_login_phone);
        mEditTextAuthCode = findViewById(R.id.editText_login_auth_code);
        mTextViewGetAuthCode = findViewById(R.id.textView_login_get_auth_code);
        mButtonLogin = findViewById(R.id.button_login);
        // Prefilling needs the presenter created in initCreate and the views bound just above.
        mEditTextPhone.setText(mPresenter.getPhoneNumber());
        mTextViewGetAuthCode.setOnClickListener(v -> requestAuthCode());
        mButtonLogin.setOnClickListener(v -> submitLogin());
    }

    /**
     * @return 合法的手机号, 否则提示并返回 null
     */
    private String checkedPhone() {
        // The input is trimmed first, so a field holding only spaces counts as empty and gets the
        // "please input" toast rather than the format toast.
        String phone = mEditTextPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
            return null;
        }
        if (!PHONE.matcher(phone).matches()) {
            showToast(R.string.phone_format_error);
            return null;
        }
        return phone;
    }

    private void requestAuthCode() {
        String phone = checkedPhone();
        if (phone != null) {
            // The get-code text is disabled before the request so repeated taps cannot send
            // several; only resetGetAuthCode enables it again.
            mTextViewGetAuthCode.setEnabled(false);
            mPresenter.requestAuthCode(phone);
        }
    }

    private void submitLogin() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // The code is only checked for being non-empty; no format check is made here.
        String authCode = mEditTextAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            showToast(R.string.please_input_auth_code);
            return;
        }
        mPresenter.submitLogin(phone, authCode);
    }

    @Override
    public void onRequestCodeSuccess() {
        // Ticks every second. Integer division shows whole seconds left, so 42_700 ms remaining
        // displays 42. The text stays disabled until onFinish resets it.
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextViewGetAuthCode.setText(getString(R.string.get_auth_code_again_after, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resetGetAuthCode();
            }
        }.start();
    }

    @Override
    public void onRequestCodeFail() {
        resetGetAuthCode();
    }

    private void resetGetAuthCode() {
        // Cancels and drops a running timer, so a failure or a finish leaves no countdown behind.
        // The null check covers a failure that arrives before any countdown started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mTextViewGetAuthCode.setEnabled(true);
        mTextViewGetAuthCode.setText(R.string.get_auth_code);
    }

    @Override
    public void clearAuthCode() {
        mEditTextAuthCode.setText("");
    }

    @Override
    public void onLoginSuccess() {
        goHomeView();
    }

    @Override
    public void goSignView() {
        // 商户注册页在其所属的工作中接入
    }

    @Override
    public void goHomeView() {
        startActivity(HomeActivity.createIntent(this, 0));
        finish();
    }

    @Override
    public void goWelcomeView() {
        // There is no separate welcome or advert screen here, so both routes lead to Home.
        goHomeView();
    }

    @Override
    public void goAdvertingView(AdvertingEntity advertingEntity) {
        goHomeView();
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so its callbacks do not touch views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
