/*
 * Displays the account figures the presenter holds and opens the withdraw, income-detail, deposit,
 * consumption-history and recharge screens. initData sizes the title bar, creates a handler that
 * refers to the fragment only weakly, registers it with the presenter and asks for an account
 * refresh. When the presenter sends the refresh message, the handler calls updateData, which reads
 * the presenter's account info and user and writes every amount, converting integer fen strings to
 * yuan. onResume and onHiddenChanged register the handler again and request new data when the tab
 * is visible. onDestroyView releases the presenter, empties the handler's reference and unbinds
 * the views.
 */
package com.solronix.open.sales.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.view.AccountConsumptionDetailsActivity;
import com.solronix.open.sales.view.AccountRechargeActivity;
import com.solronix.open.sales.view.CashDepositActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.NewWithdrawActivity;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class HomeTabXiNiuAccountFragment extends AbsBaseFragment<HomeContract.Presenter> {
    /**
     * Refers to the fragment only through a weak reference, so a message still queued after the
     * fragment is gone does not keep it in memory. clear() lets onDestroyView turn later messages
     * into no-ops even while the fragment object is still reachable. Built without a Looper, it
     * delivers on the thread that constructs it in initData.
     */
    private static class SafeLifeCycleHandler extends Handler {
        public WeakReference<HomeTabXiNiuAccountFragment> fragmentRef;
        public SafeLifeCycleHandler(HomeTabXiNiuAccountFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        public void clear() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            // Null means the fragment was collected or clear() ran, so the message is dropped
            // instead of reaching unbound views.
            HomeTabXiNiuAccountFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Only the refresh message triggers a redraw; all other messages are ignored.
            if (msg.what == HomeContract.MSG_WHAT_REFRESH) {
                fragment.updateData();
            }
        }
    }

    @BindView(R.id.textView_account_item_deposit_sub_title)
    public TextView mTextViewSubTitle;
    @BindView(R.id.frameLayout_common_title_container)
    public FrameLayout mFrameLayoutTitleContainer;
    @BindView(R.id.textView_common_title_center)
    public TextView mTextViewTitleCenter;
    @BindView(R.id.textView_account_item_brokerage_can_withdraw_remaining_amount)
    public TextView mTextViewCanWithdrawRemainingAmount;
    @BindView(R.id.button_account_item_brokerage_withdraw_right_now)
    public Button mButtonWithdrawRightNow;
    @BindView(R.id.textView_account_item_brokerage_already_posted)
    public TextView mTextViewAmountAlreadyPosted;
    @BindView(R.id.textView_account_item_brokerage_not_yet_posted)
    public TextView mTextViewAmountNotYetPosted;
    @BindView(R.id.textView_account_item_deposit_state)
    public TextView mTextViewCashDeposit;
    @BindView(R.id.textView_account_item_open_card_balance)
    public TextView mTextViewBalance;
    @BindView(R.id.textView_account_item_deposit_balance)
    public TextView mTextViewDeposit;
    /**
     * Null until initData creates it. preparePresenter, onHiddenChanged and onResume each pass
     * this field to the presenter as it stands at that moment.
     */
    public SafeLifeCycleHandler mHandler;
    public Unbinder mUnBinder;

    @Override
    public void preparePresenter() {
        super.preparePresenter();
        mPresenter.bindHandler(mHandler);
    }

    @Override
    public void bindViews(View contentView) {
        mUnBinder = ButterKnife.bind(this, contentView);
    }

    @Override
    public int initContentResId() {
        return R.layout.fragment_xiniu_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTextViewTitleCenter.setText(R.string.account);
        // The container's height is the status bar height plus the title_height dimension, so the
        // title bar also covers the status-bar strip; for example, 72 px plus 144 px gives 216 px.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(mFrameLayoutTitleContainer.getContext())+mFrameLayoutTitleContainer.getResources().getDimensionPixelOffset(R.dimen.title_height));
        mFrameLayoutTitleContainer.setLayoutParams(params);
        // The handler is created only after the views are bound, and it is registered before
        // refreshAccount so that the refresh's result has a receiver.
        mHandler = new SafeLifeCycleHandler(this);
        mPresenter.bindHandler(mHandler);
        mPresenter.refreshAccount();
    }

    @Override
    public void initViews() {
        // Fills the views from any account info the presenter already holds; while that is null,
        // updateData does nothing and the layout defaults stay until the refresh message arrives.
        updateData();
    }

    /**
     * Every amount arrives as a string of integer fen, and each is parsed on its own so that one
     * bad field shows 0 without hiding the others. Integer.parseInt throws NumberFormatException
     * on null, non-numeric or out-of-int-range text, and each catch below maps that to 0.
     */
    private void updateData() {
        AccountInfoRespEntity data = mPresenter.getAccountInfo();
        if (data != null) {
            int incomeFen;
            DecimalFormat decimalFormat;
            int withdrawLimit;
            int amountFen;
            try {
                amountFen = Integer.parseInt(data.getIncomeTot());
            } catch (NumberFormatException e) {
                amountFen = 0;
            }
            // The deposit threshold is put as-is into the device_deposit_desc format string.
            mTextViewSubTitle.setText(String.format(getString(R.string.device_deposit_desc),data.getThresholdValue()));
            // A formatter shared through Constant; each amount is divided by 100f before
            // formatting, so 12345 fen is passed as 123.45.
            decimalFormat = Constant.Format.decimalFormat;
            // amounts are in fen, shown in yuan
            mTextViewAmountAlreadyPosted.setText(decimalFormat.format(amountFen/100f));
            try {
                incomeFen = Integer.parseInt(data.getIncomeAllowTake());
            } catch (NumberFormatException e) {
                incomeFen = 0;
            }
            // A missing user or an unparsable limit falls back to -10. The check below treats any
            // negative value as no limit, so only the 100-fen minimum then applies.
            UserEntity user = mPresenter.getUserEntity();
            if (user != null) {
                try {
                    withdrawLimit = Integer.parseInt(user.getWithdrawLimit());
                } catch (NumberFormatException e) {
                    withdrawLimit = -10;
                }
            } else {
                withdrawLimit = -10;
            }
            // Shows the withdrawable amount before incomeFen is used in the button check and then
            // overwritten.
            mTextViewCanWithdrawRemainingAmount.setText(decimalFormat.format(incomeFen / 100f));
            // Withdrawal needs at least 100 (one whole unit). If a limit is set, the truncated
            // whole-unit amount must also reach it. For example, incomeFen = 1999 with
            // withdrawLimit = 20 gives 19 < 20, so the button is disabled.
            if (incomeFen >= 100 && (withdrawLimit<0 || incomeFen / 100 >= withdrawLimit)) {
                mButtonWithdrawRightNow.setEnabled(true);
            } else {
                mButtonWithdrawRightNow.setEnabled(false);
            }
            // incomeFen is reused here for the frozen amount; the withdraw check above has already
            // used its earlier value.
            try {
                incomeFen = Integer.parseInt(data.getIncomeFreezen());
            } catch (NumberFormatException e) {
                incomeFen = 0;
            }
            mTextViewAmountNotYetPosted.setText(decimalFormat.format(incomeFen/100f));
            /*
             * 是否满足结算条件
             * 1:不满足条件暂未退款
             * 2:满足条件暂未退款
             * 3:满足条件已退款
             */
            if (!TextUtils.isEmpty(data.getDeviceDepositState())) {
                // Only "1", "2" and "3" are handled; for any other value, or an empty one, the
                // text and color from the previous update or from the layout stay in place.
                switch (data.getDeviceDepositState()) {
                    case "1":
                        mTextViewCashDeposit.setText(R.string.not_satisfied_the_condition_and_no_refund_yet);
                        // The two states that are not yet refunded are red, and only the refunded
                        // state 3 is green.
                        mTextViewCashDeposit.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case "2":
                        mTextViewCashDeposit.setText(R.string.satisfied_the_condition_but_no_refund_yet);
                        mTextViewCashDeposit.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case "3":
                        mTextViewCashDeposit.setText(R.string.satisfied_the_condition_already_refunded);
                        mTextViewCashDeposit.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                        break;
                }
            }
            try {
                // The deposit fee and then the account balance reuse amountFen; each is parsed and
                // shown before the next parse overwrites it.
                amountFen = Integer.parseInt(data.getDepositFee());
            } catch (NumberFormatException e) {
                amountFen = 0;
            }
            mTextViewDeposit.setText(decimalFormat.format(amountFen/100f));

            try {
                amountFen = Integer.parseInt(data.getAccountBalance());
            } catch (NumberFormatException e) {
                amountFen = 0;
            }
            mTextViewBalance.setText(decimalFormat.format(amountFen/100f));
        }
    }

    /**
     * Clearing the handler makes any refresh message still queued return early instead of calling
     * updateData, which would now meet a null presenter and views that unbind has nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter = null;
        mHandler.clear();
        mUnBinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.bindHandler(mHandler);
            mPresenter.refreshAccount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // every tab is resumed, hidden or not: the shown one takes the presenter's messages
        if (!isHidden()) {
            mPresenter.bindHandler(mHandler);
        }
        // The refresh is requested whether or not this tab is visible.
        mPresenter.refreshAccount();
    }

    /**
     * Six ids share this method. Each case builds the Intent for one screen, and the default case
     * returns so that startActivity is never reached without an intent; Fragment.startActivity
     * launches through the host activity even when the intent was built from mAppContext.
     */
    @OnClick({R.id.button_account_item_brokerage_withdraw_right_now, R.id.textView_account_item_brokerage_detailed_business_income, R.id.textView_account_item_brokerage_detailed_promotion_income, R.id.textView_account_item_open_card_history, R.id.button_account_item_deposit_detail, R.id.button_account_item_open_card_recharge})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.button_account_item_brokerage_withdraw_right_now:
                intent = new Intent(mAppContext, NewWithdrawActivity.class);
                break;
            case R.id.textView_account_item_brokerage_detailed_business_income:
                // Both income-detail entries open CommonWebActivity with the presenter's tag, a
                // localized title and a fixed page address.
                intent = CommonWebActivity.createIntent(mAppContext, mPresenter.getTag(), getString(R.string.business_commission_income_detail),"https://sales.example:443/kmweb/2019092600/pages/account/commissionYwIncomeList.html",false);
                break;
            case R.id.textView_account_item_brokerage_detailed_promotion_income:
                intent = CommonWebActivity.createIntent(mAppContext, mPresenter.getTag(), getString(R.string.promotion_commission_income_detail),"https://sales.example:443/kmweb/2019092600/pages/account/commissionTgIncomeList.html",false);
                break;
            case R.id.textView_account_item_open_card_history:
                intent = new Intent(getActivity(), AccountConsumptionDetailsActivity.class);
                break;
            case R.id.button_account_item_deposit_detail:
                intent = new Intent(getActivity(), CashDepositActivity.class);
                break;
            case R.id.button_account_item_open_card_recharge:
                intent = new Intent(getActivity(), AccountRechargeActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }


}
