/*
 * Lists account balance movements, optionally narrowed by an order number typed in the search box.
 * initCreate creates and attaches the presenter. initViews asks it for a first load at once, and
 * the search button asks again with the box text. Each answer reaches onResp, which rebuilds every
 * row from scratch and shows the empty hint when the list has none.
 */
package com.solronix.open.sales.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.AccountConsumptionDetailsContract;
import com.solronix.open.sales.entity.http.resp.AccountConsumptionDetailsRespEntity;
import com.solronix.open.sales.presenter.AccountConsumptionDetailsPresenter;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.TitleUtil;

import java.util.List;

/**
 * 账户消费明细: the balance's movements from the server, newest first; an order number (or part
 * of one) narrows them.
 */
public class AccountConsumptionDetailsActivity extends AbsBaseActivity<AccountConsumptionDetailsContract.Presenter>
        implements AccountConsumptionDetailsContract.View {

    public EditText mEditTextOrderNo;
    public LinearLayout mLinearLayoutList;
    public TextView mTextViewEmpty;

    @Override
    public int initContentResId() {
        return R.layout.activity_account_consumption_details;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // It must exist before initViews and the search button call queryDetails.
        mPresenter = new AccountConsumptionDetailsPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.account_consumption_details);
    }

    @Override
    public void initViews() {
        mEditTextOrderNo = findViewById(R.id.editText_consumption_details_order_no);
        mLinearLayoutList = findViewById(R.id.linearLayout_consumption_details_list);
        mTextViewEmpty = findViewById(R.id.textView_consumption_details_empty);
        findViewById(R.id.textView_consumption_details_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so a box of spaces searches with an empty string, which
                // differs from the null of the first load.
                mPresenter.queryDetails(mEditTextOrderNo.getText().toString().trim());
            }
        });
        // The first load passes no order number at all.
        mPresenter.queryDetails(null);
    }

    /**
     * One row per movement: what it was, the order, when, the amount (red when spent) and the
     * balance it left.
     */
    @Override
    public void onResp(List<AccountConsumptionDetailsRespEntity> datas) {
        // Old rows are removed first, so each answer replaces the list instead of adding to it.
        mLinearLayoutList.removeAllViews();
        for (AccountConsumptionDetailsRespEntity entity : datas) {
            // The row is inflated against the list so it takes the list's layout params, but it is
            // not attached yet. It is added below once filled.
            View row = mInflater.inflate(R.layout.layout_item_account_consumption, mLinearLayoutList, false);
            ((TextView) row.findViewById(R.id.textView_consumption_item_type)).setText(entity.getTypeStr());
            ((TextView) row.findViewById(R.id.textView_consumption_item_order_no)).setText(entity.getOrderNo());
            ((TextView) row.findViewById(R.id.textView_consumption_item_time)).setText(entity.getCreateTime());
            // Type "1" is a spending. Any other type, null included, is shown as income with a "+"
            // in green.
            boolean spent = "1".equals(entity.getType());
            TextView fee = row.findViewById(R.id.textView_consumption_item_fee);
            // formatMoney keeps the sign of a spending: "-3000" gives "-30.00"
            fee.setText(spent ? MathUtil.formatMoney(entity.getFee()) : "+" + MathUtil.formatMoney(entity.getFee()));
            fee.setTextColor(ContextCompat.getColor(this, spent ? R.color.red : R.color.green));
            ((TextView) row.findViewById(R.id.textView_consumption_item_left)).setText(
                    getString(R.string.consumption_left_fee, MathUtil.formatMoney(entity.getLeftFee())));
            mLinearLayoutList.addView(row);
        }
        // An empty answer shows the hint. datas must not be null, because both the loop and this
        // call use it.
        mTextViewEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
