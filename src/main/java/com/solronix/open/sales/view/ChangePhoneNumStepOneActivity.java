/*
 * First step of changing the bound phone number: shows the number passed in by createIntent and,
 * when the button is tapped, opens step two with the number currently displayed. The title back
 * button finishes the screen through a click-filtered listener.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 修改手机号码第一步
 */
public class ChangePhoneNumStepOneActivity extends AbsBaseActivity {

    public static final String INTENT_PHONE_NUM = "phone_num";

    @Override
    public int initContentResId() {
        return R.layout.activity_change_phone_num_one;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0,R.string.back,R.drawable.selector_bg_title_left_back,new ChangePhoneNumStepOneActivity$1(this))
                .setTitle(0,R.string.change_phone_num);
    }

    @Override
    public void initViews() {
        // A missing extra yields null, which the TextView shows as empty, and step two then
        // receives an empty string.
        mTextViewCurrentNum.setText(getIntent().getStringExtra(INTENT_PHONE_NUM));
    }

    @BindView(R.id.textView_change_phone_num_current_num)public TextView mTextViewCurrentNum;

    @OnClick(R.id.button_change_phone_num_one)
    public void onClick() {
        // Reads the number back from the text view rather than the intent, so step two gets
        // whatever is displayed.
        startActivity(ChangePhoneNumStepTwoActivity.createIntent(this,mTextViewCurrentNum.getText().toString()));
    }

    /**
     * Callers should open this screen through here so that the phone_num extra read by initViews
     * is present.
     */
    public static Intent createIntent(Context context, String phoneNum){
        Intent intent=new Intent(context,ChangePhoneNumStepOneActivity.class);
        intent.putExtra(INTENT_PHONE_NUM,phoneNum);
        return intent;
    }
}
