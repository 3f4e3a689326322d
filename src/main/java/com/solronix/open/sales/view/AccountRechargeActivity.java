/*
 * Takes an amount and asks the presenter to recharge the account with payment type payType3. When
 * the presenter reports success, the screen shows a toast and closes.
 */
package com.solronix.open.sales.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.AccountRechargeContract;
import com.solronix.open.sales.presenter.AccountRechargePresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 账户充值: the amount goes to the account's balance once paid with Alipay
 */
public class AccountRechargeActivity extends AbsBaseActivity<AccountRechargeContract.Presenter> implements AccountRechargeContract.View {

    public EditText mEditTextAmount;

    @Override
    public int initContentResId() {
        return R.layout.activity_account_recharge;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // It is created and attached here so the pay button set up in initViews has a presenter to
        // call.
        mPresenter = new AccountRechargePresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.account_recharge);
    }

    @Override
    public void initViews() {
        mEditTextAmount = findViewById(R.id.editText_account_recharge_amount);
        findViewById(R.id.button_account_recharge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text goes exactly as typed, neither trimmed nor checked here.
                mPresenter.recharge(mEditTextAmount.getText().toString(), Constant.PayType.payType3);
            }
        });
    }

    @Override
    public void onRechargeSucceed() {
        showToast(R.string.recharge_succeed);
        // Closing returns to the previous screen, and the toast stays visible after the activity
        // is gone.
        finish();
    }
}
