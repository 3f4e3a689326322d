/*
 * Drives the commission withdrawal form. initViews disables the submit button and has
 * NewWithdrawPresenter load the user (name and payout channel) and the account information. The
 * results come back through the on... callbacks, each of which fills a text view. Every change to
 * the typed amount asks for a new fee calculation. Text changes in the available amount, channel
 * or received-amount views ask isWithdrawAllowed again, and that decides whether the button is
 * enabled. The user is reloaded on return to this screen.
 */
package com.solronix.open.sales.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.NewWithdrawContract;
import com.solronix.open.sales.entity.PayInfoEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.presenter.NewWithdrawPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 佣金提现: what may be withdrawn, the amount (or all of it), what arrives after the charge, and
 * the channel it goes to; 收款管理 changes the channels.
 */
public class NewWithdrawActivity extends AbsBaseActivity<NewWithdrawContract.Presenter> implements NewWithdrawContract.View {

    @BindView(R.id.textView_new_withdraw_can_withdraw_remaining_amount)
    public TextView mTextViewRemainingAmount;
    @BindView(R.id.textView_new_withdraw_channel_management)
    public TextView mTextViewManagement;
    @BindView(R.id.textView_new_withdraw_collect_money_account)
    public TextView mTextViewAccount;
    @BindView(R.id.textView_new_withdraw_user_name)
    public TextView mTextViewUserName;
    @BindView(R.id.editText_new_withdraw_withdraw_amount)
    public EditText mEditTextAmount;
    @BindView(R.id.textView_new_withdraw_do)
    public TextView mTextViewNewWithdrawDo;
    @BindView(R.id.textView_new_withdraw_collect_money_channel)
    public TextView mTextViewChannel;
    @BindView(R.id.textView_new_withdraw_withdraw_all)
    public TextView mTextViewWithdrawAll;
    @BindView(R.id.textView_new_withdraw_amount_received)
    public TextView mTextViewReceived;
    @BindView(R.id.textView_new_withdraw_hint)
    public TextView mTextViewHint;

    @Override
    public int initContentResId() {
        return R.layout.activity_new_withdraw;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new NewWithdrawPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.withdraw);
    }

    @Override
    public void initViews() {
        // Disabled until the presenter's data makes isWithdrawAllowed true.
        mTextViewNewWithdrawDo.setEnabled(false);
        mPresenter.loadUser();
        mPresenter.loadAccountInfo();
    }

    /**
     * Back from 收款管理: the channels may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the screen comes back from being stopped, for example after
        // PaymentManagementActivity. Only the user and its channel are reloaded; the available
        // amount is kept.
        mPresenter.loadUser();
    }

    @OnTextChanged(R.id.editText_new_withdraw_withdraw_amount)
    public void withdrawAmountTextChanged(Editable amount) {
        // Each keystroke starts a fee calculation. The button is then checked with what the
        // presenter knows right now, and checked again when the received-amount text changes.
        mPresenter.calculateFee(amount.toString());
        afterTextChanged();
    }

    /**
     * What may be withdrawn, the channel or what arrives changed: the button follows.
     */
    @OnTextChanged({R.id.textView_new_withdraw_can_withdraw_remaining_amount,
            R.id.textView_new_withdraw_collect_money_channel, R.id.textView_new_withdraw_amount_received})
    public void afterTextChanged() {
        mTextViewNewWithdrawDo.setEnabled(mPresenter.isWithdrawAllowed());
    }

    @OnClick({R.id.textView_new_withdraw_channel_management, R.id.textView_new_withdraw_withdraw_all, R.id.textView_new_withdraw_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_new_withdraw_channel_management:
                startActivity(new Intent(this, PaymentManagementActivity.class));
                break;
            case R.id.textView_new_withdraw_withdraw_all:
                // Copies the shown available amount exactly. Setting the text fires the amount
                // listener, which recalculates the fee; the cursor then goes to the end so further
                // typing appends.
                mEditTextAmount.setText(mTextViewRemainingAmount.getText());
                mEditTextAmount.setSelection(mEditTextAmount.length());
                break;
            case R.id.textView_new_withdraw_do:
                mPresenter.withdraw();
                break;
            default:
                break;
        }
    }

    /**
     * The amount typed is checked again against what the presenter now knows.
     */
    private void checkAmount() {
        mPresenter.calculateFee(mEditTextAmount.getText().toString());
        afterTextChanged();
    }

    @Override
    public void onQueriedReceivedFee(String receivedFee, String amount) {
        mTextViewReceived.setText(receivedFee);
    }

    @Override
    public void onQueriedReceivedFeeFail() {
        // An emptied field clears the line instead of calling blank input invalid.
        mTextViewReceived.setText(mEditTextAmount.length() == 0 ? "" : getString(R.string.withdraw_amount_invalid));
    }

    @Override
    public void onQueriedFee(String fee) {
        mTextViewRemainingAmount.setText(fee);
        // The amount may have been typed before the available amount was known, so it is checked
        // again now.
        checkAmount();
    }

    @Override
    public void onCalculation() {
        mTextViewReceived.setText(R.string.withdraw_calculating);
    }

    @Override
    public void onWithdrawSucceed(String orderId) {
        showToast(R.string.withdraw_submitted);
        // finish removes the form, so pressing back from the detail does not return to a form that
        // has already been submitted.
        startActivity(WithdrawDetailActivity.creatIntent(this, orderId));
        finish();
    }

    @Override
    public void onQueriedUser(UserEntity entity) {
        // A null channel shows a red "no channel" line and an empty account.
        PayInfoEntity channel = NewWithdrawPresenter.channelOf(entity);
        mTextViewUserName.setText(entity.getName());
        if (channel == null) {
            mTextViewChannel.setText(R.string.withdraw_no_channel);
            mTextViewChannel.setTextColor(ContextCompat.getColor(this, R.color.red));
            mTextViewAccount.setText("");
        } else {
            mTextViewChannel.setText(channel.getPayName());
            mTextViewChannel.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
            mTextViewAccount.setText(channel.getAccount());
        }
    }

    @Override
    public void onWithdrawLimit(String limit) {
        mTextViewHint.setText(getString(R.string.withdraw_limit_hint, limit));
        // A new limit can make the current amount valid or invalid, so it is checked again.
        checkAmount();
    }
}
