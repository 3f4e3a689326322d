/*
 * Lists the merchant's payment channels and lets each one be unbound. initViews finds the
 * container and the empty-state text, then calls the PaymentManagementPresenter's showPaymentList
 * and refreshPayments. Each time the presenter delivers a user, onQueriedUser rebuilds one row per
 * channel from scratch. An unbind tap opens a confirmation prompt, and confirming passes the
 * channel's pay type to the presenter's unbind.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.PaymentManagementContract;
import com.solronix.open.sales.entity.PayInfoEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.presenter.PaymentManagementPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 收款管理: the merchant's channels (the default one marked), each unbound after a confirmation
 */
public class PaymentManagementActivity extends AbsBaseActivity<PaymentManagementContract.Presenter>
        implements PaymentManagementContract.View {

    /**
     * Holds one inflated row per channel; it is emptied and refilled on every onQueriedUser.
     */
    public LinearLayout mLinearLayoutChannels;
    public TextView mTextViewEmpty;
    public Dialog mDialogUnbind;

    @Override
    public int initContentResId() {
        return R.layout.activity_payment_management;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new PaymentManagementPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.payment_management);
    }

    @Override
    public void initViews() {
        mLinearLayoutChannels = findViewById(R.id.linearLayout_payment_management_channels);
        mTextViewEmpty = findViewById(R.id.textView_payment_management_empty);
        // Both calls go to the presenter, and rows are only built when it calls back
        // onQueriedUser.
        mPresenter.showPaymentList();
        mPresenter.refreshPayments();
    }

    @Override
    public void onQueriedUser(UserEntity user) {
        // Old rows are removed first, so a repeated query replaces the list instead of appending
        // to it.
        mLinearLayoutChannels.removeAllViews();
        // A null list counts as zero channels; the loop is then skipped and the empty text is
        // shown.
        int count = user.getPayTypes() == null ? 0 : user.getPayTypes().size();
        for (int i = 0; i < count; i++) {
            final PayInfoEntity channel = user.getPayTypes().get(i);
            // Inflating with attachToRoot false gives the row layout parameters from the
            // container, and the addView call below is what attaches it.
            View row = mInflater.inflate(R.layout.layout_item_payment_channel, mLinearLayoutChannels, false);
            ((TextView) row.findViewById(R.id.textView_payment_channel_name)).setText(channel.getPayName());
            ((TextView) row.findViewById(R.id.textView_payment_channel_account)).setText(channel.getAccount());
            // The default mark shows only on a row whose pay type equals the user's default pay
            // type. TextUtils.equals treats two nulls as equal, so a channel and a user that both
            // lack a type also get the mark. With three channels where only the second matches,
            // only the second row shows the mark.
            row.findViewById(R.id.textView_payment_channel_default).setVisibility(
                    TextUtils.equals(channel.getPayType(), user.getDefaultPayType()) ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.textView_payment_channel_unbind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The channel captured in this iteration is passed on, so each row unbinds its
                    // own channel.
                    showUnbindDialog(channel);
                }
            });
            mLinearLayoutChannels.addView(row);
        }
        // This runs after the loop and uses the same count that built the rows, so the empty text
        // appears exactly when no rows were added.
        mTextViewEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    private void showUnbindDialog(final PayInfoEntity channel) {
        // A prompt still showing from an earlier tap is closed before the field is overwritten, so
        // no earlier dialog stays on screen.
        if (mDialogUnbind != null && mDialogUnbind.isShowing()) {
            mDialogUnbind.dismiss();
        }
        mDialogUnbind = DialogUtil.createPromptDialog(this, getString(R.string.payment_unbind_confirm, channel.getPayName()),
                R.drawable.icon_alarm, getString(R.string.dialog_cancel), getString(R.string.payment_unbind),
                R.color.text_dark, R.color.red, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming closes the prompt and asks the presenter to unbind by pay
                        // type; the cancel slot is given a null listener.
                        mDialogUnbind.dismiss();
                        mPresenter.unbind(channel.getPayType());
                    }
                }, true);
        mDialogUnbind.show();
    }

    @Override
    public void onDestroy() {
        // A showing prompt is dismissed before destruction so its window is not leaked.
        if (mDialogUnbind != null && mDialogUnbind.isShowing()) {
            mDialogUnbind.dismiss();
        }
        super.onDestroy();
    }
}
