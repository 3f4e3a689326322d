/*
 * Last step of the supplementary materials flow: shows the order number, phone and city held by
 * the shared presenter, and the done button finishes the hosting activity.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;

/**
 * 补资料第五步: the order the server answered; done closes the screen
 */
public class AdditionalMaterialsStepFiveFragment extends AbsBaseFragment<AdditionalMaterialsContract.Presenter>
        implements View.OnClickListener {

    public TextView mTextViewOrder;
    public TextView mTextViewPhone;
    public TextView mTextViewCity;

    @Override
    public int initContentResId() {
        return R.layout.fragment_additional_materials_step_five;
    }

    @Override
    public void bindViews(View root) {
        mTextViewOrder = root.findViewById(R.id.textView_additional_materials_step_five_order);
        mTextViewPhone = root.findViewById(R.id.textView_additional_materials_step_five_phone);
        mTextViewCity = root.findViewById(R.id.textView_additional_materials_step_five_city);
        // The fragment itself is the click listener, and done is the only view wired to it, so
        // onClick needs no id check.
        root.findViewById(R.id.button_additional_materials_step_five_done).setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // All three values come from the presenter shared across the steps, so they show whatever
        // the earlier steps left there.
        mTextViewOrder.setText(mPresenter.getOrderNo());
        mTextViewPhone.setText(mPresenter.getPhone());
        mTextViewCity.setText(mPresenter.getCity());
    }

    @Override
    public void onClick(View view) {
        // Finishing the activity ends the whole flow, not just this step.
        getActivity().finish();
    }
}
