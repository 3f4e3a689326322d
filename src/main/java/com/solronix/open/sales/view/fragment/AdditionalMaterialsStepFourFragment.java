/*
 * Fourth step of the supplementary materials flow: shows the phone, name, ID number and address
 * held by the shared presenter, and the submit button asks the presenter to submit. The fields are
 * filled in initViews, after bindViews has found the four text views.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.utils.ViewClickFilter;

/**
 * 补资料第四步: the number and the owner read from the card, checked and submitted
 */
public class AdditionalMaterialsStepFourFragment extends AbsBaseFragment<AdditionalMaterialsContract.Presenter>
        implements View.OnClickListener {

    public TextView mTextViewPhone;
    public TextView mTextViewName;
    public TextView mTextViewNumber;
    public TextView mTextViewAddress;

    @Override
    public int initContentResId() {
        return R.layout.fragment_additional_materials_step_four;
    }

    @Override
    public void bindViews(View root) {
        mTextViewPhone = root.findViewById(R.id.textView_additional_materials_step_four_phone);
        mTextViewName = root.findViewById(R.id.textView_additional_materials_step_four_name);
        mTextViewNumber = root.findViewById(R.id.textView_additional_materials_step_four_number);
        mTextViewAddress = root.findViewById(R.id.textView_additional_materials_step_four_address);
        // Submit is the only view given this listener, which is why onClick doesn't look at the
        // view's id.
        root.findViewById(R.id.button_additional_materials_step_four_submit).setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        mTextViewPhone.setText(mPresenter.getPhone());
        mTextViewName.setText(mPresenter.getRealName());
        mTextViewNumber.setText(mPresenter.getCertificateNo());
        // This step only displays these values; nothing here edits them before submit.
        mTextViewAddress.setText(mPresenter.getAddress());
    }

    @Override
    public void onClick(View view) {
        // Clicks that ViewClickFilter reports as a fast repeat are dropped before they reach
        // submit.
        if (!ViewClickFilter.isFastDoubleClick()) {
            mPresenter.submit();
        }
    }
}
