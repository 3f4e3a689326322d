package com.solronix.open.sales.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;

/**
 * 开卡第六步: writing the number's IMSI on the new card, then the order is submitted
 */
public class OpenCardStepSixFragment extends OpenCardStepFragment {

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_card_step_six;
    }

    @Override
    public void bindViews(View root) {
        ((TextView) root.findViewById(R.id.textView_open_card_step_six_notice)).setText(R.string.open_card_write_notice);
        root.findViewById(R.id.button_open_card_step_six_write).setOnClickListener(v -> mPresenter.writeCard());
    }

    @Override
    public void refresh() {
    }
}
