/*
 * Payment screen for a card order carried in the Intent as a WebMadeCardEntity. initViews fills
 * the order details and amounts from the entity, shows the balance as unknown and asks
 * MadeCardPayPresenter to load the pay info. The presenter reports back through setBalance,
 * bleStateChanged and paySuccess. The entity's toPay flag picks the mode: "1" shows the pay-way
 * choice and a pay-now button, and anything else hides the choice and only confirms. mPayByAli and
 * mPaid are the state read by the pay button, which after payment opens the write screen from
 * createWriteIntent and closes this one.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.MadeCardPayContract;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.presenter.MadeCardPayPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 成卡制卡支付: 订单与费用, 余额或支付宝支付 (无需支付的订单直接确认); 支付成功后立即写卡.
 * MadeWhiteCardPayActivity is the same screen for white cards.
 */
public class MadeCardPayActivity extends AbsBaseActivity<MadeCardPayContract.Presenter> implements MadeCardPayContract.View {

    /**
     * Extra key: createIntent writes the entity under it and initCreate reads it back.
     */
    public static final String INTENT_DATA = "extra_intent_data";

    @BindView(R.id.textView_made_card_order_id)
    public TextView mTextViewOrderId;
    @BindView(R.id.textView_made_card_time)
    public TextView mTextViewTime;
    @BindView(R.id.textView_made_card_pay_request_phone)
    public TextView mTextViewPhone;
    @BindView(R.id.textView_made_card_pay_request_number_level)
    public TextView mTextViewNumberLevel;
    @BindView(R.id.textView_made_card_pay_request_local)
    public TextView mTextViewLocal;
    @BindView(R.id.textView_made_card_pay_number_occupy_money)
    public TextView mTextViewNumberOccupyMoney;
    @BindView(R.id.textView_made_card_pay_store_money)
    public TextView mTextViewStoreMoney;
    @BindView(R.id.textView_made_card_pay_total_money)
    public TextView mTextViewTotalMoney;
    @BindView(R.id.textView_made_card_pay_balance)
    public TextView mTextViewBalance;
    @BindView(R.id.textView_made_card_pay_deduction)
    public TextView mTextViewDeduction;
    @BindView(R.id.textView_made_card_pay_pay_money)
    public TextView mTextViewPayMoney;
    @BindView(R.id.textView_made_card_pay_account_balance)
    public TextView mTextViewAccountBalance;
    @BindView(R.id.textView_made_card_pay_pay_success)
    public TextView mTextViewPaySuccess;
    @BindView(R.id.button_made_card_pay_pay)
    public Button mButtonPay;
    @BindView(R.id.linearLayout_made_card_pay_way)
    public LinearLayout mLinearLayoutPayWay;

    public WebMadeCardEntity mEntity;
    /** Alipay picked instead of the balance. */
    public boolean mPayByAli;
    /**
     * Set by paySuccess. From then on the pay button starts card writing instead of paying.
     */
    public boolean mPaid;

    public static Intent createIntent(Context context, WebMadeCardEntity entity) {
        Intent intent = new Intent(context, MadeCardPayActivity.class);
        intent.putExtra(INTENT_DATA, entity);
        return intent;
    }

    /**
     * White cards are paid and written through the white-card endpoints and screens.
     */
    public boolean isWhiteCard() {
        // Always false here. The presenter and the title both branch on it, so a subclass that
        // overrides it switches both.
        return false;
    }

    /**
     * The screen that writes the paid card.
     */
    public Intent createWriteIntent(WebMadeCardEntity entity) {
        // Passes the same order entity on, so the write screen works on the paid order.
        return MadeCardActivity.createIntent(this, entity);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_made_card_pay;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // initViews reads many fields of mEntity, so the activity must be started through
        // createIntent.
        mEntity = getIntent().getParcelableExtra(INTENT_DATA);
        mPresenter = new MadeCardPayPresenter(isWhiteCard());
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back calls the presenter's cancelPay rather than finish(); this screen does not
                // close itself here.
                mPresenter.cancelPay();
            }
        }).setTitle(0, isWhiteCard() ? R.string.made_white_card : R.string.made_public_card);
    }

    @Override
    public void initViews() {
        mTextViewOrderId.setText(getString(R.string.made_card_pay_order_id, mEntity.getSysOrderId()));
        mTextViewTime.setText(getString(R.string.made_card_pay_time, mEntity.getCreateTime()));
        mTextViewPhone.setText(mEntity.getPhoneNumber());
        mTextViewNumberLevel.setText(mEntity.getPhoneTitle());
        mTextViewLocal.setText(mEntity.getCityName());
        mTextViewNumberOccupyMoney.setText(getString(R.string.made_card_pay_money, mEntity.getCardMoney()));
        mTextViewStoreMoney.setText(getString(R.string.made_card_pay_money, mEntity.getPrestoreMoney()));
        mTextViewTotalMoney.setText(getString(R.string.made_card_pay_money, mEntity.getTotalMoney()));
        mTextViewDeduction.setText(getString(R.string.made_card_pay_deduction_money, mEntity.getDeductMoney()));
        mTextViewPayMoney.setText(getString(R.string.made_card_pay_money, mEntity.getActualMoney()));
        // Shows the "unknown" text until the presenter's setBalance call replaces it. With success
        // false, the null balance is never formatted.
        setBalance(null, false);
        mPresenter.loadPayInfo(mEntity);
        // An order with nothing to pay (toPay not "1") is only confirmed
        if ("1".equals(mEntity.getToPay())) {
            // The balance is the default pay way when payment is needed.
            choosePayWay(false);
            // getPayAmount is read right after loadPayInfo, so the button shows whatever amount
            // the presenter holds at that moment.
            mButtonPay.setText(getString(R.string.made_card_pay_now, mPresenter.getPayAmount()));
        } else {
            mLinearLayoutPayWay.setVisibility(View.GONE);
            mButtonPay.setText(R.string.made_card_pay_confirm);
        }
    }

    private void choosePayWay(boolean ali) {
        // The flag, not the views' selected state, decides which payment call is made. The two
        // views are set as opposites, so exactly one shows as chosen.
        mPayByAli = ali;
        findViewById(R.id.relativeLayout_made_card_pay_solronix).setSelected(!ali);
        findViewById(R.id.textView_made_card_pay_ali).setSelected(ali);
    }

    @OnClick({R.id.button_made_card_pay_pay, R.id.relativeLayout_made_card_pay_solronix, R.id.textView_made_card_pay_ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout_made_card_pay_solronix:
                choosePayWay(false);
                break;
            case R.id.textView_made_card_pay_ali:
                choosePayWay(true);
                break;
            case R.id.button_made_card_pay_pay:
                // Branch order matters. A paid order always goes to writing. Otherwise nothing
                // happens while the presenter reports pay as disabled. An order with toPay not "1"
                // is confirmed with payByCard. Only after these checks does mPayByAli choose
                // between the two pay calls, so toPay "1" with pay enabled and the Ali option
                // chosen calls payByAliPay.
                if (mPaid) {
                    // 立即写卡
                    startView(createWriteIntent(mEntity));
                    finish();
                } else if (!mPresenter.isPayEnabled()) {
                    break;
                } else if (!"1".equals(mEntity.getToPay())) {
                    mPresenter.payByCard();
                } else if (mPayByAli) {
                    mPresenter.payByAliPay();
                } else {
                    mPresenter.payByBalance();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void paySuccess() {
        mPaid = true;
        // Hides the pay-way choice and shows the success hint. The button text now invites
        // writing, which matches the mPaid branch in onViewClicked.
        mLinearLayoutPayWay.setVisibility(View.GONE);
        mTextViewPaySuccess.setVisibility(View.VISIBLE);
        mButtonPay.setText(R.string.made_card_write_now);
    }

    @Override
    public void bleStateChanged(boolean success) {
        // The card is written on the reader: the hint says whether it is there
        mTextViewPaySuccess.setText(success ? R.string.made_card_pay_success : R.string.made_card_pay_success_no_reader);
    }

    @Override
    public void setBalance(String balance, boolean success) {
        // On failure both balance views get the same "unknown" text. On success each view gets its
        // own format around the same balance string.
        String text = success ? getString(R.string.made_card_pay_money, balance) : getString(R.string.made_card_pay_balance_unknown);
        mTextViewBalance.setText(text);
        mTextViewAccountBalance.setText(success ? getString(R.string.made_card_pay_account_balance, balance) : text);
    }
}
