/*
 * Shows the acceptance text the presenter loads and lets the customer confirm it through submit.
 * initData starts the load, and refresh redraws the text and enables Confirm only once the text
 * exists.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solronix.open.sales.R;

/**
 * 开卡第四步: the acceptance form the customer confirms
 */
public class OpenCardStepFourFragment extends OpenCardStepFragment {

    public TextView mTextViewContent;
    public Button mButtonConfirm;

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_card_step_four;
    }

    @Override
    public void bindViews(View root) {
        mTextViewContent = root.findViewById(R.id.textView_open_card_step_four_content);
        mButtonConfirm = root.findViewById(R.id.button_open_card_step_four_confirm);
        mButtonConfirm.setOnClickListener(v -> mPresenter.submit());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.loadAcceptOrder();
    }

    @Override
    public void refresh() {
        mTextViewContent.setText(mPresenter.getAcceptContent());
        // A null acceptance text keeps Confirm disabled, so submit cannot be triggered from here
        // without content.
        mButtonConfirm.setEnabled(mPresenter.getAcceptContent() != null);
    }
}
