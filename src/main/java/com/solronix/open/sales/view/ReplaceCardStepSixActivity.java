/*
 * Walks the new card through reading and writing for one order. The Read button clears the three
 * result views, disables Write and asks the presenter to read the ICCID for the order id carried
 * by the launching intent. The presenter reports back through readIccidSuccess, readIccidFail,
 * getImsiSuccess and getImsiFail. Only getImsiSuccess enables Write, which hands the presenter's
 * own ICCID and IMSI back to writeCard. After writeCardSuccess, a dialog leads on to Home, and
 * onStart refreshes the title's device button each time the screen returns.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.ReplaceCardStepSixContract;
import com.solronix.open.sales.presenter.ReplaceCardStepSixPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 补卡 - 步骤六: 新卡放上读卡器, 读卡取IMSI, 写卡; 完成后回到主页
 */
public class ReplaceCardStepSixActivity extends AbsBaseActivity<ReplaceCardStepSixContract.Presenter> implements ReplaceCardStepSixContract.View {

    /**
     * createIntent fills this extra and the Read button passes it to readIccid; a launch without
     * it passes null.
     */
    public static final String INTENT_ORDER_ID = "extra_intent_order_id";

    public TitleUtil mTitleUtil;
    public TextView mTextViewIccid;
    public TextView mTextViewImsi;
    public TextView mTextViewResult;
    public Button mButtonWrite;
    public Dialog mDialogDone;

    public static Intent createIntent(Context context, String orderId) {
        return new Intent(context, ReplaceCardStepSixActivity.class).putExtra(INTENT_ORDER_ID, orderId);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_replace_card_step_six;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Every other method here calls mPresenter, so it has to be set and attached at creation.
        mPresenter = new ReplaceCardStepSixPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, -1, v -> finish()).setTitle(0, R.string.replace_card);
    }

    @Override
    public void initViews() {
        mTextViewIccid = findViewById(R.id.textView_replace_card_step_six_iccid);
        mTextViewImsi = findViewById(R.id.textView_replace_card_step_six_imsi);
        mTextViewResult = findViewById(R.id.textView_replace_card_step_six_result);
        mButtonWrite = findViewById(R.id.button_replace_card_step_six_write);
        findViewById(R.id.button_replace_card_step_six_read).setOnClickListener(v -> {
            // Clearing first means results from an earlier card never sit next to those of the
            // card now being read.
            mTextViewIccid.setText(null);
            mTextViewImsi.setText(null);
            mTextViewResult.setText(null);
            // Write stays off until getImsiSuccess for this read, so a failed read leaves it
            // disabled.
            mButtonWrite.setEnabled(false);
            mPresenter.readIccid(getIntent().getStringExtra(INTENT_ORDER_ID));
        });
        // The values come from the presenter, not from the text views, which hold formatted
        // resource strings.
        mButtonWrite.setOnClickListener(v -> mPresenter.writeCard(mPresenter.getWrittenIccid(), mPresenter.getImsi()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run on every start, so coming back from DeviceManagerActivity shows the current
        // connection and ICCID.
        checkBleState();
    }

    @Override
    public void checkBleState() {
        mTitleUtil.setDeviceButton(mPresenter.isBleConnected(), mPresenter.getIccid(),
                v -> startActivity(DeviceManagerActivity.createIntent(this, true)));
    }

    @Override
    public void readIccidSuccess(String iccid) {
        mTextViewIccid.setText(getString(R.string.replace_card_iccid, iccid));
    }

    @Override
    public void readIccidFail(String reason) {
        // A failure only shows the reason; Write was disabled at the click and stays so.
        mTextViewResult.setText(reason);
    }

    @Override
    public void getImsiSuccess(String imsi) {
        mTextViewImsi.setText(getString(R.string.replace_card_imsi, imsi));
        // The only place that enables Write.
        mButtonWrite.setEnabled(true);
    }

    @Override
    public void getImsiFail(String reason) {
        mTextViewResult.setText(reason);
    }

    /**
     * The order is done: back to the WorkPlatform tab of Home
     */
    @Override
    public void writeCardSuccess() {
        // Disabled so the card cannot be written again while the dialog is up.
        mButtonWrite.setEnabled(false);
        mDialogDone = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_alert, getString(R.string.replace_card_done), v -> {
            mDialogDone.dismiss();
            startActivity(HomeActivity.createIntent(this, 2));
            // Finishing removes this step, so Back from Home does not return to it.
            finish();
        });
        mDialogDone.show();
    }

    @Override
    public void writeCardFail(String reason) {
        // The reason is wrapped in the write-failure text; Write stays enabled, so the same values
        // can be written again.
        mTextViewResult.setText(getString(R.string.replace_card_write_fail, reason));
    }
}
