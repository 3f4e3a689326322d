/*
 * Runs the Unicom variant of the open-card flow on top of OpenCardActivity. createPresenter
 * supplies an OpenUnicomCardPresenter, and createStep swaps in Unicom fragments for two steps
 * while leaving the rest to the parent. Through the View contract the presenter calls
 * showServiceState to report a refused number. createIntent packs the caller's tag, a URL and the
 * open-card data under the contract's extra keys.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.contract.OpenUnicomCardContract;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.presenter.OpenUnicomCardPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.view.fragment.OpenUnicomCardStepFourFragment;
import com.solronix.open.sales.view.fragment.OpenUnicomCardStepTwoFragment;

/**
 * 联通开卡办理: the open-card screen's steps (OpenCardActivity) with the Unicom customer's page
 * (contact included) and acceptance form; a number that cannot be opened is refused with its state
 */
public class OpenUnicomCardActivity extends OpenCardActivity implements OpenUnicomCardContract.View {

    /**
     * Holds the last refusal dialog built by showServiceState; it stays null until a refusal is
     * shown, which is why onDestroy checks it first.
     */
    public Dialog mDialogServiceState;

    public static Intent createIntent(Context context, String from, String url, WebOpenCardDataEntity data) {
        Intent intent = new Intent(context, OpenUnicomCardActivity.class);
        intent.putExtra(OpenUnicomCardContract.EXTRA_FROM_TAG, from);
        intent.putExtra(OpenUnicomCardContract.EXTRA_KEY_URL, url);
        intent.putExtra(OpenUnicomCardContract.EXTRA_KEY_ENTITY, data);
        return intent;
    }

    @Override
    protected OpenCardContract.Presenter createPresenter() {
        return new OpenUnicomCardPresenter();
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> onBackPressed())
                .setTitle(0, R.string.open_unicom_card_title);
    }

    @Override
    protected Fragment createStep(int step) {
        // The CODE_1 step gets the Unicom customer page, and the presenter is cast to the Unicom
        // contract's presenter before it is handed over; the cast throws ClassCastException if
        // mPresenter is of any other type.
        if (step == OpenCardContract.CODE_1) {
            OpenUnicomCardStepTwoFragment fragment = new OpenUnicomCardStepTwoFragment();
            fragment.setPresenter((OpenUnicomCardContract.Presenter) mPresenter);
            return fragment;
        }
        if (step == OpenCardContract.CODE_3) {
            OpenUnicomCardStepFourFragment fragment = new OpenUnicomCardStepFourFragment();
            fragment.setPresenter(mPresenter);
            return fragment;
        }
        // Every step other than CODE_1 and CODE_3 is built by OpenCardActivity.
        return super.createStep(step);
    }

    @Override
    public void showServiceState(String state) {
        // The refused state is formatted into the message, and the button's listener dismisses
        // whichever dialog the field holds at the moment of the click.
        mDialogServiceState = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_alert,
                getString(R.string.open_unicom_card_refused, state), v -> mDialogServiceState.dismiss());
        mDialogServiceState.show();
    }

    @Override
    public void onDestroy() {
        // A dialog that is still showing is dismissed before the activity is destroyed, so its
        // window is not leaked.
        if (mDialogServiceState != null && mDialogServiceState.isShowing()) {
            mDialogServiceState.dismiss();
        }
        super.onDestroy();
    }
}
