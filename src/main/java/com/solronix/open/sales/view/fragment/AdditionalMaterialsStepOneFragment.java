/*
 * First step of the supplementary materials flow: the user enters a phone number, asks the
 * presenter to send a code to it, then enters the code for the presenter to check. Both views
 * share one onClick, which filters out fast repeats and then branches on the clicked view's id.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.utils.ViewClickFilter;

/**
 * 补资料第一步: the number, and the SMS code its owner got on it
 */
public class AdditionalMaterialsStepOneFragment extends AbsBaseFragment<AdditionalMaterialsContract.Presenter>
        implements View.OnClickListener {

    public EditText mEditTextPhone;
    public EditText mEditTextCode;
    public TextView mTextViewGetCode;
    public Button mButtonNext;

    @Override
    public int initContentResId() {
        return R.layout.fragment_additional_materials_step_one;
    }

    @Override
    public void bindViews(View root) {
        mEditTextPhone = root.findViewById(R.id.editText_additional_materials_step_one_phone);
        mEditTextCode = root.findViewById(R.id.editText_additional_materials_step_one_code);
        mTextViewGetCode = root.findViewById(R.id.textView_additional_materials_step_one_get_code);
        mButtonNext = root.findViewById(R.id.button_additional_materials_step_one_next);
        mTextViewGetCode.setOnClickListener(this);
        // The fragment listens to both views, and onClick tells them apart by id.
        mButtonNext.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // The number given to the screen, or the one kept when the flow went back here
        if (mPresenter.getPhone() != null) {
            mEditTextPhone.setText(mPresenter.getPhone());
        }
    }

    @Override
    public void onClick(View view) {
        // A fast repeat is dropped before either branch, so the filter covers the code request and
        // the check alike.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.textView_additional_materials_step_one_get_code) {
            // Both fields are trimmed, so surrounding spaces never reach the presenter; an empty
            // field is passed on as an empty string.
            mPresenter.requestCode(mEditTextPhone.getText().toString().trim());
        } else if (view.getId() == R.id.button_additional_materials_step_one_next) {
            // Only the code is passed here; the number is not sent along with it.
            mPresenter.checkCode(mEditTextCode.getText().toString().trim());
        }
    }
}
