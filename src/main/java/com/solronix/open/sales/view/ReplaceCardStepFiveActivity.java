/*
 * Shows the acceptance form of a replace-card order and, once the owner confirms, moves on to step
 * six. The order ID arrives in the intent built by createIntent. initViews asks the presenter to
 * query the form and wires Confirm to submit it. The presenter calls setAcceptResult with the
 * form's pages, and goNextPage opens step six for the same ID. onStart refreshes the title's
 * device button.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solronix.open.sales.R;
import com.solronix.open.sales.app.GlideApp;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.ReplaceCardStepFiveContract;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;
import com.solronix.open.sales.presenter.ReplaceCardStepFivePresenter;
import com.solronix.open.sales.utils.TitleUtil;

import java.util.ArrayList;

/**
 * 补卡 - 步骤五: 显示受理单, 机主确认后写卡 (步骤六)
 */
public class ReplaceCardStepFiveActivity extends AbsBaseActivity<ReplaceCardStepFiveContract.Presenter> implements ReplaceCardStepFiveContract.View {

    /**
     * Extra key for the order ID; goNextPage reads it again so that step six gets the same order.
     */
    public static final String INTENT_ORDER_ID = "extra_intent_order_id";

    public TitleUtil mTitleUtil;
    public LinearLayout mLinearLayoutForms;
    public Button mButtonConfirm;

    public static Intent createIntent(Context context, String orderId) {
        return new Intent(context, ReplaceCardStepFiveActivity.class).putExtra(INTENT_ORDER_ID, orderId);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_replace_card_step_five;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new ReplaceCardStepFivePresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, -1, v -> finish()).setTitle(0, R.string.replace_card);
    }

    @Override
    public void initViews() {
        // The ID is read once and captured by the Confirm listener, so a tap submits the order
        // that was queried.
        final String orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        mLinearLayoutForms = findViewById(R.id.linearLayout_replace_card_step_five_forms);
        mButtonConfirm = findViewById(R.id.button_replace_card_step_five_confirm);
        mButtonConfirm.setOnClickListener(v -> mPresenter.submitAcceptOrder(orderId));
        mPresenter.queryAcceptOrder(orderId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning from the device manager shows the current
        // connection.
        checkBleState();
    }

    @Override
    public void checkBleState() {
        // The device button reflects the presenter's Bluetooth connection and ICCID, and tapping
        // it opens DeviceManagerActivity.
        mTitleUtil.setDeviceButton(mPresenter.isBleConnected(), mPresenter.getIccid(),
                v -> startActivity(DeviceManagerActivity.createIntent(this, true)));
    }

    /**
     * One picture a page of the form; confirming is possible once it shows
     */
    @Override
    public void setAcceptResult(ArrayList<UnicomAcceptOrderEntity> result) {
        mLinearLayoutForms.removeAllViews();
        for (UnicomAcceptOrderEntity page : result) {
            ImageView image = new ImageView(this);
            // With adjustViewBounds set and a WRAP_CONTENT height, each page keeps its picture's
            // aspect ratio at full width.
            image.setAdjustViewBounds(true);
            mLinearLayoutForms.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            GlideApp.with(this).load(page.getImageName()).into(image);
        }
        // An empty result leaves no pictures and a disabled Confirm, so nothing can be submitted
        // without a form on screen.
        mButtonConfirm.setEnabled(!result.isEmpty());
    }

    @Override
    public void goNextPage() {
        startActivity(ReplaceCardStepSixActivity.createIntent(this, getIntent().getStringExtra(INTENT_ORDER_ID)));
        // The activity finishes so that back from step six does not return to this already
        // confirmed form.
        finish();
    }
}
