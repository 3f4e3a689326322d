/*
 * Submits the materials gathered in step three and reports the audit state of a replace-card
 * order. createIntent carries either the materials or an existing order ID. initViews uploads the
 * materials when they are present and otherwise asks for the audit result; the presenter answers
 * through setUploadDataResult and setAuditResult. While the audit is pending, the refresh button
 * asks again. onStart keeps the title's device button current.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.ReplaceCardStepFourContract;
import com.solronix.open.sales.entity.http.req.ReplaceCardUploadDataReqEntity;
import com.solronix.open.sales.presenter.ReplaceCardStepFourPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 补卡 - 步骤四: 提交步骤三的资料并等审核; 从主页继续的订单只查审核结果
 */
public class ReplaceCardStepFourActivity extends AbsBaseActivity<ReplaceCardStepFourContract.Presenter> implements ReplaceCardStepFourContract.View {

    /**
     * These are the extra keys for the three values createIntent stores; initViews reads the
     * materials back as a Parcelable.
     */
    public static final String INTENT_UPLOAD_DATA = "extra_intent_upload_data";
    public static final String INTENT_ORDER_ID = "extra_intent_order_id";
    public static final String INTENT_IS_NEED_ACCEPT = "extra_intent_is_need_accept";

    public TitleUtil mTitleUtil;
    public TextView mTextViewState;
    public View mButtonRefresh;

    /**
     * @param data    the materials to submit, or null for an order already submitted
     * @param orderId that order, or null with data
     */
    public static Intent createIntent(Context context, ReplaceCardUploadDataReqEntity data, String orderId, String isNeedAccept) {
        Intent intent = new Intent(context, ReplaceCardStepFourActivity.class);
        intent.putExtra(INTENT_UPLOAD_DATA, data);
        intent.putExtra(INTENT_ORDER_ID, orderId);
        intent.putExtra(INTENT_IS_NEED_ACCEPT, isNeedAccept);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_replace_card_step_four;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new ReplaceCardStepFourPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, -1, v -> finish()).setTitle(0, R.string.replace_card);
    }

    @Override
    public void initViews() {
        mTextViewState = findViewById(R.id.textView_replace_card_step_four_state);
        mButtonRefresh = findViewById(R.id.button_replace_card_step_four_refresh);
        // Each tap queries the audit result again, and setAuditResult shows the button only while
        // the order is still being audited.
        mButtonRefresh.setOnClickListener(v -> mPresenter.checkAuditResult());
        ReplaceCardUploadDataReqEntity data = getIntent().getParcelableExtra(INTENT_UPLOAD_DATA);
        // A null here, which is what createIntent is given for an order already submitted, skips
        // the upload and goes straight to the audit query.
        if (data != null) {
            mPresenter.uploadReplaceCardData(data, null);
        } else {
            mPresenter.checkAuditResult();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkBleState();
    }

    @Override
    public void checkBleState() {
        mTitleUtil.setDeviceButton(mPresenter.isBleConnected(), mPresenter.getIccid(),
                v -> startActivity(DeviceManagerActivity.createIntent(this, true)));
    }

    @Override
    public void setAuditResult(String code, String message) {
        // The code replaceStep1002 means the order is still under audit, so the fixed auditing
        // text and the refresh button show; any other code displays the server's message and hides
        // the button.
        boolean auditing = Constant.ReplaceCardStepCode.replaceStep1002.equals(code);
        mTextViewState.setText(auditing ? getString(R.string.replace_card_auditing) : message);
        mButtonRefresh.setVisibility(auditing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUploadDataResult(String code, String message) {
        // Only respSuccess200 counts as uploaded; any other code shows the failure text with the
        // message formatted into it, and the refresh button is not touched here.
        boolean uploaded = Constant.RespCode.respSuccess200.equals(code);
        mTextViewState.setText(uploaded ? getString(R.string.replace_card_uploaded) : getString(R.string.replace_card_upload_failed, message));
    }
}
