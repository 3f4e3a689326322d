/*
 * Shows the amount to pay and the current balance, and turns the checked payment option into a pay
 * type code for the presenter. initData asks the presenter to refresh the balance, and refresh
 * redraws both texts from presenter state. The pay button calls startPay with the choice as it
 * stands at the moment of the click.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryEntity;

/**
 * 开卡第五步: paying the order, from the balance, by Alipay or WeChat, or by the customer's QR
 */
public class OpenCardStepFiveFragment extends OpenCardStepFragment {

    public TextView mTextViewAmount;
    public RadioGroup mRadioGroup;
    public RadioButton mRadioButtonBalance;

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_card_step_five;
    }

    @Override
    public void bindViews(View root) {
        mTextViewAmount = root.findViewById(R.id.textView_open_card_step_five_amount);
        mRadioGroup = root.findViewById(R.id.radioGroup_open_card_step_five);
        mRadioButtonBalance = root.findViewById(R.id.radioButton_open_card_step_five_balance);
        // payType() is evaluated on each click, so changing the radio selection before pressing
        // pay takes effect.
        root.findViewById(R.id.button_open_card_step_five_pay).setOnClickListener(v -> mPresenter.startPay(payType()));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.refreshBalance();
    }

    @Override
    public void refresh() {
        mTextViewAmount.setText(getString(R.string.open_card_amount, mPresenter.getWebData().getActualMoney()));
        // While the presenter has no balance, getBalance() is null and a dash is shown in its
        // place.
        mRadioButtonBalance.setText(getString(R.string.open_card_pay_balance,
                mPresenter.getBalance() == null ? "-" : mPresenter.getBalance()));
    }

    private String payType() {
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.radioButton_open_card_step_five_alipay:
                return FlowRechargeHistoryEntity.PAY_TYPE_ALI;
            case R.id.radioButton_open_card_step_five_wechat:
                return FlowRechargeHistoryEntity.PAY_TYPE_WE_CHAT;
            case R.id.radioButton_open_card_step_five_customer:
                return OpenCardContract.PAY_TYPE_CUSTOMER;
            // Reached both for the balance button and when nothing is checked
            // (getCheckedRadioButtonId returns -1), so paying from the balance is the fallback.
            default:
                return FlowRechargeHistoryEntity.PAY_TYPE_SOLRONIX;
        }
    }
}
