/*
 * Takes a number or ICCID from the user, asks MakeCardRecordVerifyPresenter to check it, and shows
 * whatever message the presenter hands back through setResult. initCreate binds the widgets first
 * and then creates and attaches the presenter. Each button click clears the old result and then
 * starts a new query.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.MakeCardRecordVerifyContract;
import com.solronix.open.sales.presenter.MakeCardRecordVerifyPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 制卡补录: 输入制卡的号码或ICCID查询; 可补录的卡打开补录资料页, 否则显示服务器的说明
 */
public class MakeCardRecordVerifyActivity extends AbsBaseActivity<MakeCardRecordVerifyContract.Presenter>
        implements MakeCardRecordVerifyContract.View {

    @BindView(R.id.editText_make_card_record_verify_number)
    public EditText mEditTextNumber;
    @BindView(R.id.textView_make_card_record_verify_result)
    public TextView mTextViewResult;

    public static Intent createIntent(Context context) {
        return new Intent(context, MakeCardRecordVerifyActivity.class);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_make_card_record_verify;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Binding comes first so that the fields are already set before the presenter, attached
        // next, can call back into setResult.
        ButterKnife.bind(this);
        mPresenter = new MakeCardRecordVerifyPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle(0, R.string.make_card_record);
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.button_make_card_record_verify)
    public void onClick(View view) {
        String number = mEditTextNumber.getText().toString().trim();
        // After trimming, input that is empty or only spaces shows a toast, and no query is sent.
        if (number.isEmpty()) {
            showToast(R.string.make_card_record_verify_empty);
            return;
        }
        // Clearing first stops the previous answer from standing beside a new number while the
        // query runs.
        mTextViewResult.setText("");
        mPresenter.verifyRecord(number);
    }

    /**
     * This overloads Activity.setResult with a String parameter; it does not override it. It only
     * puts the presenter's message into the result text.
     */
    @Override
    public void setResult(String message) {
        mTextViewResult.setText(message);
    }
}
