/*
 * Shows one withdrawal record fetched by its order id. A caller builds the launch intent with
 * creatIntent, the screen reads the id back in initViews and asks WithdrawDetailPresenter to load
 * it, and the presenter answers through getDetailSuccess, which fills all eight text views. The
 * presenter is created in initCreate, so initViews depends on that call having run first.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.WithdrawDetailContract;
import com.solronix.open.sales.entity.http.resp.WithdrawDetailRespEntity;
import com.solronix.open.sales.presenter.WithdrawDetailPresenter;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 提现详情: one withdrawal as the server recorded it
 */
public class WithdrawDetailActivity extends AbsBaseActivity<WithdrawDetailContract.Presenter> implements WithdrawDetailContract.View {

    /**
     * Intent key for the order id, written by creatIntent and read in initViews, so both sides
     * must use this same key.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    public TextView mTextViewStatus;
    public TextView mTextViewAmount;
    public TextView mTextViewReceived;
    public TextView mTextViewChannel;
    public TextView mTextViewName;
    public TextView mTextViewOrderId;
    public TextView mTextViewTime;
    public TextView mTextViewError;

    /**
     * Puts the order id under EXTRA_ORDER_ID; a null id comes back as null from getStringExtra and
     * reaches the presenter unchanged.
     */
    public static Intent creatIntent(Context context, String orderId) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Attaches this activity as the presenter's view and passes the saved state along;
        // mPresenter must be set here before initViews uses it.
        mPresenter = new WithdrawDetailPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only closes this screen.
                finish();
            }
        }).setTitle(0, R.string.withdraw_detail);
    }

    @Override
    public void initViews() {
        mTextViewStatus = findViewById(R.id.textView_withdraw_detail_status);
        mTextViewAmount = findViewById(R.id.textView_withdraw_detail_amount);
        mTextViewReceived = findViewById(R.id.textView_withdraw_detail_received);
        mTextViewChannel = findViewById(R.id.textView_withdraw_detail_channel);
        mTextViewName = findViewById(R.id.textView_withdraw_detail_name);
        mTextViewOrderId = findViewById(R.id.textView_withdraw_detail_order_id);
        mTextViewTime = findViewById(R.id.textView_withdraw_detail_time);
        mTextViewError = findViewById(R.id.textView_withdraw_detail_error);
        // The load starts only after every view field is found, because the reply arrives in
        // getDetailSuccess and writes to all of them.
        mPresenter.loadWithdrawDetail(getIntent().getStringExtra(EXTRA_ORDER_ID));
    }

    /**
     * Status "1" in progress, "2" done, "3" failed (with the server's reason), as in the history.
     */
    @Override
    public void getDetailSuccess(WithdrawDetailRespEntity entity) {
        // Comparing from the literal keeps a null status from throwing; null or any code other
        // than "2" and "3" shows as in progress.
        if ("2".equals(entity.getOrderStatus())) {
            mTextViewStatus.setText(R.string.withdraw_status_done);
            mTextViewStatus.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else if ("3".equals(entity.getOrderStatus())) {
            mTextViewStatus.setText(R.string.withdraw_status_failed);
            mTextViewStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            mTextViewStatus.setText(R.string.withdraw_status_in_progress);
            mTextViewStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        mTextViewAmount.setText(MathUtil.formatMoney(entity.getFee()));
        mTextViewReceived.setText(MathUtil.formatMoney(entity.getFeeRemain()));
        // Short name, one space, then the account id, or nothing after the space when the id is
        // null: a short name "X" with no account shows "X ".
        mTextViewChannel.setText(entity.getShortName() + " " + (entity.getToAccountId() == null ? "" : entity.getToAccountId()));
        mTextViewName.setText(entity.getTakeName());
        mTextViewOrderId.setText(entity.getOrderId());
        mTextViewTime.setText(entity.getCreatTime());
        mTextViewError.setText(entity.getErrMsg());
        // The reason line is hidden when the message is null or empty, so only records with an
        // error text show it.
        mTextViewError.setVisibility(TextUtils.isEmpty(entity.getErrMsg()) ? View.GONE : View.VISIBLE);
    }
}
