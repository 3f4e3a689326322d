/*
 * Shows the device deposit status for the current account. Once the views are bound and a
 * CashDepositPresenter is attached, loadDeposit is requested. The response is rendered by setInfo,
 * the CashDepositContract.View callback, which fills the fields and switches sections by deposit
 * state. The title's back button finishes the screen through CashDepositActivity$1's click filter.
 * All @BindView fields are assigned by ButterKnife.bind in initCreate, so they are usable only
 * after that call.
 */
package com.solronix.open.sales.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.CashDepositContract;
import com.solronix.open.sales.entity.http.resp.CashDepositRespEntity;
import com.solronix.open.sales.presenter.CashDepositPresenter;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 设备押金查询界面
 */
public class CashDepositActivity extends AbsBaseActivity<CashDepositContract.Presenter> implements CashDepositContract.View{


    @Override
    public int initContentResId() {
        return R.layout.activity_cash_deposit;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Binding comes before the presenter is created and asked to load, so the view fields are
        // in place if setInfo is called back during loadDeposit.
        ButterKnife.bind(this);
        mPresenter = new CashDepositPresenter();
        // Attaching first gives the presenter this view before loading is requested.
        mPresenter.attachView(this,savedInstanceState);
        mPresenter.loadDeposit();
    }

    @Override
    public void initTitle() {
        // The back button's listener finishes this activity, and repeated taps within the filter
        // interval are dropped.
        new TitleUtil(this)
                .setLeftButton(0,R.string.back, R.drawable.selector_bg_title_left_back, new CashDepositActivity$1(this))
                .setTitle(0,R.string.device_cash_deposit);
    }

    @Override
    public void initViews() {

    }

    @BindView(R.id.textView_cash_deposit_notice)public TextView mTextViewNotice;
    @BindView(R.id.textView_cash_deposit_account)public TextView mTextViewAccount;
    @BindView(R.id.textView_cash_deposit_money)public TextView mTextViewMoney;
    @BindView(R.id.textView_cash_deposit_online)public TextView mTextViewOnline;
    @BindView(R.id.textView_cash_deposit_satisfy_time)public TextView mTextViewSatisfyTime;
    @BindView(R.id.textView_cash_deposit_current_status)public TextView mTextViewStatus;
    @BindView(R.id.textView_cash_deposit_back_time)public TextView mTextViewRefundTime;
    @BindView(R.id.textView_cash_deposit_pay_order)public TextView mTextViewPayOrder;
    @BindView(R.id.layout_cash_deposit_refund)public RelativeLayout mLayoutRefund;
    @BindView(R.id.linearLayout_cash_deposit_active_need)public LinearLayout mLinearLayoutActiveNeed;
    @BindView(R.id.linearLayout_cash_deposit_online_need)public LinearLayout mLinearLayoutOnlineNeed;
    @BindView(R.id.textView_cash_deposit_active_need)public TextView mTextViewActiveNeed;
    @BindView(R.id.textView_cash_deposit_online_need)public TextView mTextViewOnlineNeed;
    @BindView(R.id.textView_cash_deposit_online_total_title)public TextView mTextViewOnlineTitle;
    @BindView(R.id.textView_cash_deposit_online_total)public TextView mTextViewTotal;
    @BindView(R.id.relative_cash_deposit_condition)public RelativeLayout mLayoutCondition;

    @Override
    public void setInfo(CashDepositRespEntity entity) {
        mTextViewAccount.setText(PhoneNumberUtil.formatPhoneNumber(entity.getUserId()));
        mTextViewMoney.setText(MathUtil.formatMoney(entity.getDepositFee())+"元");
        mTextViewNotice.setText(String.format(getString(R.string.back_cash_deposit_standard),entity.getThresholdValue()));
        // State "1" (target not reached): red status, "--" for the met time, refund and condition
        // sections hidden, and the still-needed counts shown.
        if ("1".equals(entity.getDepositState())){
            mTextViewStatus.setText("未达量");
            mTextViewStatus.setTextColor(ContextCompat.getColor(this,R.color.red));
            mTextViewSatisfyTime.setText("--");
            // Each branch sets the visibility of the refund, needed-count and condition sections
            // itself, so switching from one state to another leaves no section from the earlier
            // state showing.
            mLayoutRefund.setVisibility(View.GONE);
            mLinearLayoutOnlineNeed.setVisibility(View.VISIBLE);
            mTextViewOnlineNeed.setText(entity.getNeedNum());
            mTextViewActiveNeed.setText(entity.getActiveCardNeedNum());
            mLayoutCondition.setVisibility(View.GONE);
        }else if ("2".equals(entity.getDepositState())){
            mLayoutCondition.setVisibility(View.VISIBLE);
            mTextViewStatus.setText("已达量未退款");
            mTextViewStatus.setTextColor(ContextCompat.getColor(this,R.color.red));
            // reachType "1" reports the online-card threshold and its met time; any other
            // reachType uses the active-card values. Example: a threshold of "100" shows "100" and
            // "/100".
            if ("1".equals(entity.getReachType())){
                mTextViewSatisfyTime.setText(entity.getMeetCondTime());
                mTextViewOnlineTitle.setText(R.string.online_card);
                mTextViewOnline.setText(entity.getThresholdValue());
                mTextViewTotal.setText("/"+entity.getThresholdValue());
            }else{
                mTextViewSatisfyTime.setText(entity.getActiveCardMeetCondTime());
                mTextViewOnlineTitle.setText(R.string.valid_card2);
                mTextViewOnline.setText(entity.getActiveCardThresholdValue());
                mTextViewTotal.setText("/"+entity.getActiveCardThresholdValue());
            }
            mLayoutRefund.setVisibility(View.GONE);
            mLinearLayoutOnlineNeed.setVisibility(View.GONE);
        }else if ("3".equals(entity.getDepositState())){
            mLayoutCondition.setVisibility(View.VISIBLE);
            mTextViewStatus.setText("已达量已退款");
            mTextViewStatus.setTextColor(ContextCompat.getColor(this,R.color.green));
            if ("1".equals(entity.getReachType())){
                mTextViewSatisfyTime.setText(entity.getMeetCondTime());
                mTextViewOnlineTitle.setText(R.string.online_card);
                mTextViewOnline.setText(entity.getThresholdValue());
                mTextViewTotal.setText("/"+entity.getThresholdValue());
            }else{
                mTextViewSatisfyTime.setText(entity.getActiveCardMeetCondTime());
                mTextViewOnlineTitle.setText(R.string.valid_card2);
                mTextViewOnline.setText(entity.getActiveCardThresholdValue());
                mTextViewTotal.setText("/"+entity.getActiveCardThresholdValue());
            }
            mLayoutRefund.setVisibility(View.VISIBLE);
            mLinearLayoutOnlineNeed.setVisibility(View.GONE);
            mTextViewRefundTime.setText(entity.getBackMoneyTime());
            mTextViewPayOrder.setText(entity.getBackTransactionId());

        }
    }
}
