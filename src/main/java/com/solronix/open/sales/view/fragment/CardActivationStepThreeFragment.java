/*
 * Third step of card activation: fills read-only fields from the shared presenter, formatting the
 * phone through PhoneNumberUtil and masking the ID number. The submit button hands off to the
 * presenter's submitOrder.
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
 * <p>激活步骤3</p> the acceptance form: the number, its package and the customer, confirmed by
 * submitting the order.
 */
public class CardActivationStepThreeFragment extends AbsBaseFragment<CardActivationContract.Presenter> {

    public TextView mTextViewPhone;
    public TextView mTextViewPackage;
    public TextView mTextViewCustomerName;
    public TextView mTextViewIdentityNumber;
    public TextView mTextViewAddress;
    public Button mButtonSubmit;

    @Override
    public int initContentResId() {
        return R.layout.fragment_card_activation_step_three;
    }

    @Override
    public void bindViews(View root) {
        mTextViewPhone = root.findViewById(R.id.textView_card_activation_step_three_phone);
        mTextViewPackage = root.findViewById(R.id.textView_card_activation_step_three_package);
        mTextViewCustomerName = root.findViewById(R.id.textView_card_activation_step_three_customer_name);
        mTextViewIdentityNumber = root.findViewById(R.id.textView_card_activation_step_three_identity_number);
        mTextViewAddress = root.findViewById(R.id.textView_card_activation_step_three_address);
        mButtonSubmit = root.findViewById(R.id.button_card_activation_step_three_submit);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTextViewPhone.setText(PhoneNumberUtil.formatPhoneNumber(mPresenter.getPhoneNumber()));
        mTextViewPackage.setText(mPresenter.getPackageTitle());
        mTextViewCustomerName.setText(mPresenter.getCustomerName());
        // Only the masked ID number is shown; the presenter's string itself is not changed.
        mTextViewIdentityNumber.setText(mask(mPresenter.getIdCardNo()));
        mTextViewAddress.setText(mPresenter.getAddress());
    }

    @Override
    public void initViews() {
        // Each tap calls submitOrder directly, with no click filter in front of it.
        mButtonSubmit.setOnClickListener(v -> mPresenter.submitOrder());
    }

    /**
     * The first six and last four characters: "110108199003070032" gives "110108********0032".
     */
    private static String mask(String idNo) {
        // A null value, or one of ten characters or fewer, comes back unchanged, so "1234567890"
        // is shown in full and longer values always get at least one star.
        if (idNo == null || idNo.length() <= 10) {
            return idNo;
        }
        StringBuilder masked = new StringBuilder(idNo.substring(0, 6));
        // Stars cover every index from 6 up to length minus 4: an 11-character "12345678901" gets
        // one star and gives "123456*8901".
        for (int i = 6; i < idNo.length() - 4; i++) {
            masked.append('*');
        }
        // The last four characters go after the stars, so the result has the same length as the
        // input.
        return masked.append(idNo.substring(idNo.length() - 4)).toString();
    }
}
