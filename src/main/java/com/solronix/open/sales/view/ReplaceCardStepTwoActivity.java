/*
 * Asks for CALL_LOG_COUNT numbers that the phone owner calls often, entered through
 * ReplaceCardCallLogAdapter, and sends them with the phone from the intent to the presenter's
 * verifyCallLog when Next is pressed. The presenter answers through setVerifyCallLogResult. Status
 * "1" forwards the phone, the server's show-sign flag and the three flags received in the intent
 * to step three, then closes this screen. Any other status shows how many tries remain and
 * disables Next when none do. The extras are read from the intent at each use rather than kept in
 * fields.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.adapter.ReplaceCardCallLogAdapter;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.ReplaceCardStepTwoContract;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyCallLogRespEntity;
import com.solronix.open.sales.presenter.ReplaceCardStepTwoPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 补卡 - 步骤二: 输入机主近期常联系的号码; 通过后读机主身份证 (步骤三)
 */
public class ReplaceCardStepTwoActivity extends AbsBaseActivity<ReplaceCardStepTwoContract.Presenter> implements ReplaceCardStepTwoContract.View {

    /**
     * The flags travel on to step three as Strings, "1" meaning yes.
     */
    public static final String INTENT_PHONE = "extra_intent_phone";
    public static final String INTENT_IS_NEED_ACCEPT = "extra_intent_is_need_accept";
    public static final String INTENT_IS_NEED_MEG_LIVE = "extra_intent_is_need_meg_live";
    /**
     * This screen never reads this value itself; it is handed on to step three unchanged.
     */
    public static final String INTENT_PASS_VALUE = "extra_intent_pass_value";

    /**
     * 须填写的号码个数, as many as the server asks for
     */
    public static final String CALL_LOG_COUNT = "3";

    public TitleUtil mTitleUtil;
    public TextView mTextViewResult;
    public RecyclerView mRecyclerView;
    public Button mButtonNextStep;
    public ReplaceCardCallLogAdapter mAdapter;

    /**
     * The four arguments go in unchanged as String extras, and setVerifyCallLogResult reads them
     * back out of this same intent.
     */
    public static Intent createIntent(Context context, String phone, String isNeedAccept, String isNeedMegLive, String passValue) {
        Intent intent = new Intent(context, ReplaceCardStepTwoActivity.class);
        intent.putExtra(INTENT_PHONE, phone);
        intent.putExtra(INTENT_IS_NEED_ACCEPT, isNeedAccept);
        intent.putExtra(INTENT_IS_NEED_MEG_LIVE, isNeedMegLive);
        intent.putExtra(INTENT_PASS_VALUE, passValue);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_replace_card_step_two;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Every other method here calls mPresenter, so it has to be set and attached at creation.
        mPresenter = new ReplaceCardStepTwoPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, -1, v -> finish()).setTitle(0, R.string.replace_card);
    }

    @Override
    public void initViews() {
        // Read once and captured by the Next listener, so the number shown is the number verified.
        final String phone = getIntent().getStringExtra(INTENT_PHONE);
        ((TextView) findViewById(R.id.textView_replace_card_step_two_phone)).setText(getString(R.string.replace_card_phone, phone));
        ((TextView) findViewById(R.id.textView_replace_card_step_two_hint)).setText(getString(R.string.replace_card_call_log_hint, CALL_LOG_COUNT));
        mTextViewResult = findViewById(R.id.textView_replace_card_step_two_result);
        mRecyclerView = findViewById(R.id.recyclerView_replace_card_step_two_call_logs);
        mButtonNextStep = findViewById(R.id.button_replace_card_step_two_next);
        // The adapter gets the same count string that the hint text shows, so the prompt and the
        // number of input rows agree.
        mAdapter = new ReplaceCardCallLogAdapter(this, CALL_LOG_COUNT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning nested scrolling off lets the list hand its scrolling to an enclosing scroll
        // container.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // Next stays clickable while a request is pending; it is disabled only after an answer
        // with no tries left.
        mButtonNextStep.setOnClickListener(v -> mPresenter.verifyCallLog(phone, mAdapter.getPlaceholderLogs(), null));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run on every start, so returning from DeviceManagerActivity shows the current
        // connection.
        checkBleState();
    }

    @Override
    public void checkBleState() {
        mTitleUtil.setDeviceButton(mPresenter.isBleConnected(), mPresenter.getIccid(),
                v -> startActivity(DeviceManagerActivity.createIntent(this, true)));
    }

    /**
     * Passed: on to the owner's ID card. Otherwise the tries left, none left ends the check here.
     */
    @Override
    public void setVerifyCallLogResult(ReplaceCardVerifyCallLogRespEntity result) {
        Intent intent = getIntent();
        // Only the exact string "1" counts as passed; a null status takes the retry path.
        if ("1".equals(result.getStatus())) {
            // Argument order: phone, the server's show-sign flag, then the three flags as they
            // arrived from the intent.
            startActivity(ReplaceCardStepThreeActivity.createIntent(this, intent.getStringExtra(INTENT_PHONE), result.getIsShowSign(),
                    intent.getStringExtra(INTENT_IS_NEED_ACCEPT), intent.getStringExtra(INTENT_IS_NEED_MEG_LIVE),
                    intent.getStringExtra(INTENT_PASS_VALUE)));
            // Finishing means Back from step three does not land on this screen again.
            finish();
            return;
        }
        // A null count means zero tries left. Example: "2" shows the wrong-numbers text with 2 and
        // keeps Next on, while "0" or null shows the locked text. A non-numeric string makes
        // parseInt throw NumberFormatException.
        int left = result.getRestNums() == null ? 0 : Integer.parseInt(result.getRestNums());
        mTextViewResult.setText(left > 0 ? getString(R.string.replace_card_call_log_wrong, left) : getString(R.string.replace_card_call_log_locked));
        // Nothing on this screen enables Next again once it is off.
        mButtonNextStep.setEnabled(left > 0);
    }
}
