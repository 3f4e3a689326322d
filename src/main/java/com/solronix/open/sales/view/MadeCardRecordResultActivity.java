/*
 * Shows the outcome of a card record submission: the phone number, the card number and, when the
 * result extra is "2", a failure notice with its reason. Callers build the launch intent with
 * start, which packs four string extras. initCreate binds the views and attaches a fresh
 * presenter, and initViews fills those views from the extras, so it depends on that binding. Back
 * navigation, from the title button or the system key, either returns RESULT_OK to the caller for
 * result "2" or opens HomeActivity. The confirm button always returns RESULT_OK and finishes.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.MakeCardRecordResultContract;
import com.solronix.open.sales.presenter.MakeCardRecordResultPresenter;
import com.solronix.open.sales.utils.TitleUtil;

public class MadeCardRecordResultActivity extends AbsBaseActivity<MakeCardRecordResultContract.Presenter> implements MakeCardRecordResultContract.View {

    /**
     * Extra keys are shared between start and the getStringExtra reads below; renaming one side
     * breaks the other.
     */
    public static final String INTENT_PHONE_NUM = "intent_extra_phone_num";

    public static final String INTENT_CARD_NUM = "intent_extra_card_num";

    public static final String INTENT_REASON = "intent_extra_reason";

    public static final String INTENT_RESULT = "intent_extra_result";

    @BindView(R.id.textView_made_card_record_result_num)
    public TextView textViewCardNum;

    @BindView(R.id.textView_made_card_record_result_phone)
    public TextView textViewPhone;

    @BindView(R.id.layout_made_card_record_result_notice)
    public LinearLayout layoutNotice;

    @BindView(R.id.textView_made_card_record_result_reason)
    public TextView textViewReason;

    @BindView(R.id.textView_made_card_record_result)
    public TextView textViewResult;


    /**
     * Only builds the Intent; the caller launches it, typically for a result, since this screen
     * reports RESULT_OK.
     */
    public static Intent start(Context context, String phoneNum, String cardNum, String reason, String result) {
        Intent starter = new Intent(context, MadeCardRecordResultActivity.class);
        starter.putExtra(INTENT_PHONE_NUM, phoneNum);
        starter.putExtra(INTENT_CARD_NUM, cardNum);
        starter.putExtra(INTENT_REASON, reason);
        starter.putExtra(INTENT_RESULT, result);
        return starter;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_made_card_record_result;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new MakeCardRecordResultPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same "2" test as onBackPressed, so the title button and the system back
                        // key behave alike.
                        if ("2".equals(getIntent().getStringExtra(INTENT_RESULT))) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            startView(new Intent(getActivity(), HomeActivity.class));
                        }
                    }
                })
                .setTitle(0, R.string.make_card_record);
    }

    @Override
    public void initViews() {
        // Requires INTENT_PHONE_NUM to be set, since length() is called on it directly. For
        // example, "138123" (6 chars) displays as "138123****", while an 11-digit number is shown
        // unchanged.
        String phontNumber = getIntent().getStringExtra(INTENT_PHONE_NUM);
        // Numbers shorter than 11 digits get a mask suffix
        if (phontNumber.length() < 11) {
            textViewPhone.setText(phontNumber + "****");
        } else {
            textViewPhone.setText(phontNumber);
        }
        textViewCardNum.setText(getIntent().getStringExtra(INTENT_CARD_NUM));
        String failedReason = getIntent().getStringExtra(INTENT_REASON);
        // Result "2" marks a failed record
        if ("2".equals(getIntent().getStringExtra(INTENT_RESULT))) {
            layoutNotice.setVisibility(View.VISIBLE);
            // The reason is shown as a single numbered item, e.g. "card expired" becomes "1、card
            // expired".
            textViewReason.setText("1、" + failedReason);
            // Swaps the result icon to the exception picture drawn above the text; other results
            // keep the layout's default.
            textViewResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_exception, 0, 0);
            textViewResult.setText(R.string.record_failed);
        }
    }


    /**
     * Confirm ends the screen with RESULT_OK regardless of the result extra.
     */
    @OnClick(R.id.button_made_card_record_result)
    public void onClick(View view) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // For a failed record, the result is set before super.onBackPressed, so the caller
        // receives RESULT_OK as this activity finishes.
        if ("2".equals(getIntent().getStringExtra(INTENT_RESULT))) {
            setResult(RESULT_OK);
            super.onBackPressed();
        } else {
            startView(new Intent(getActivity(), HomeActivity.class));
        }
    }
}
