/*
 * Last step of card activation: shows a result line built from the presenter's phone number
 * through PhoneNumberUtil, and the done button finishes the hosting activity.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.utils.PhoneNumberUtil;

/**
 * <p>激活步骤5</p> the result: the number is activated; done closes the screen.
 */
public class CardActivationStepFiveFragment extends AbsBaseFragment<CardActivationContract.Presenter> {

    public TextView mTextViewResult;
    public Button mButtonDone;

    @Override
    public int initContentResId() {
        return R.layout.fragment_card_activation_step_five;
    }

    @Override
    public void bindViews(View root) {
        mTextViewResult = root.findViewById(R.id.textView_card_activation_step_five_result);
        mButtonDone = root.findViewById(R.id.button_card_activation_step_five_done);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The formatted number fills the placeholder in card_activation_done; this reads the view
        // field, so bindViews must have run before initData.
        mTextViewResult.setText(getString(R.string.card_activation_done,
                PhoneNumberUtil.formatPhoneNumber(mPresenter.getPhoneNumber())));
    }

    @Override
    public void initViews() {
        // Finishing the activity closes the whole activation, not only this step.
        mButtonDone.setOnClickListener(v -> getActivity().finish());
    }
}
