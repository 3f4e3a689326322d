/*
 * Shows the order from the presenter's web data in one formatted text, and hands control back to
 * the presenter when Next is pressed.
 */
package com.solronix.open.sales.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;

/**
 * 开卡第一步: the order the page made
 */
public class OpenCardStepOneFragment extends OpenCardStepFragment {

    public TextView mTextViewOrder;

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_card_step_one;
    }

    @Override
    public void bindViews(View root) {
        mTextViewOrder = root.findViewById(R.id.textView_open_card_step_one_order);
        root.findViewById(R.id.button_open_card_step_one_next).setOnClickListener(v -> mPresenter.goToStep(OpenCardContract.CODE_1));
    }

    @Override
    public void refresh() {
        // refresh runs from initViews, so the presenter's web data must already be set by then; if
        // getWebData returns null, the calls below throw NullPointerException.
        WebOpenCardDataEntity order = mPresenter.getWebData();
        mTextViewOrder.setText(getString(R.string.open_card_order, order.getSysOrderId(), order.getPhoneNumber(),
                order.getPackageTitle(), order.getActualMoney()));
    }
}
