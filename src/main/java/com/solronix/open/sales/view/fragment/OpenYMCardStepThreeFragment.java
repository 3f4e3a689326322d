/*
 * Shows acceptance text held by the presenter and lets the user submit the order from it: initData
 * asks the presenter to load the text, and refresh copies whatever text the presenter holds into
 * the view.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.OpenYMCardContract;

/**
 * 远盟卡激活第三步: the server's acceptance form; confirming it submits the order.
 */
public class OpenYMCardStepThreeFragment extends AbsBaseFragment<OpenYMCardContract.Presenter> {

    public TextView mTextViewContent;
    public Button mButtonSubmit;

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_ym_card_step_three;
    }

    @Override
    public void bindViews(View root) {
        mTextViewContent = root.findViewById(R.id.textView_open_ym_card_step_three_content);
        mButtonSubmit = root.findViewById(R.id.button_open_ym_card_step_three_submit);
        // Clicks reach submitOrder only while refresh has left the button enabled.
        mButtonSubmit.setOnClickListener(v -> mPresenter.submitOrder());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.loadAcceptOrder();
    }

    @Override
    public void initViews() {
        refresh();
    }

    public void refresh() {
        mTextViewContent.setText(mPresenter.getAcceptContent());
        // While the presenter's text is null the button stays disabled; only a later refresh call
        // can enable it.
        mButtonSubmit.setEnabled(mPresenter.getAcceptContent() != null);
    }
}
