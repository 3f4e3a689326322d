/*
 * Shows the logged-in merchant and the account figures on one scrolling page, reading both from
 * the presenter. initData sets up the title fade and creates a handler that holds the fragment
 * weakly. It binds that handler to the presenter and asks for a refresh; when the refresh message
 * arrives, the handler calls updateData to redraw the figures. initViews draws the saved user and
 * any account already loaded, and updateData returns at once until an account exists. Resuming or
 * being shown again triggers another refresh, and onDestroyView detaches the handler and presenter
 * before the views are unbound.
 */
package com.solronix.open.sales.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.view.AccountConsumptionDetailsActivity;
import com.solronix.open.sales.view.AccountRechargeActivity;
import com.solronix.open.sales.view.CashDepositActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.MerchantAdditionalMaterialsActivity;
import com.solronix.open.sales.view.NewWithdrawActivity;
import com.solronix.open.sales.view.SettingActivity;

import java.lang.ref.WeakReference;

/**
 * 我的: the merchant (name, phone, level, materials state, cards against the activation
 * threshold) over the same account figures as the account tab (commission, deposit, balance).
 * The title bar's background fades in as the page scrolls under it.
 */
public class HomeTabAccountFragment extends AbsBaseFragment<HomeContract.Presenter> {

    /**
     * ButterKnife fills these fields in bindViews, and unbind in onDestroyView sets them to null,
     * so they can only be used between those two calls.
     */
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
    @BindView(R.id.textView_account_item_deposit_sub_title)
    public TextView mTextViewSubTitle;
    @BindView(R.id.textView_account_set)
    public TextView mTextViewSet;
    @BindView(R.id.textView_account_name)
    public TextView mTextViewName;
    @BindView(R.id.textView_account_phone)
    public TextView mTextViewPhone;
    @BindView(R.id.textView_account_level)
    public TextView mTextViewLevel;
    @BindView(R.id.textView_account_ok_current)
    public TextView mTextViewOKCurrent;
    @BindView(R.id.textView_account_ok_total)
    public TextView mTextViewOKTotal;
    @BindView(R.id.textView_account_active_card)
    public TextView mTextViewOtherCard;
    @BindView(R.id.layout_mine_head)
    public ConstraintLayout mLayoutHead;
    @BindView(R.id.textView_account_merchant_state)
    public TextView mTextViewMerchantState;
    @BindView(R.id.frameLayout_mine_title_container)
    public FrameLayout mFrameLayoutTitleContainer;
    @BindView(R.id.view_mine_title_background)
    public View mViewTitleBackground;
    @BindView(R.id.scrollView_mine_container)
    public NestedScrollView mScrollView;
    @BindView(R.id.imageView_account_portrait)
    public ImageView mImageViewHead;
    @BindView(R.id.textView_account_title)
    public TextView mTextViewTitle;

    /**
     * onDestroyView calls unbind on this, which resets every view field above to null.
     */
    public Unbinder mUnBinder;
    /**
     * Created in initData and handed to the presenter whenever this tab becomes the visible one;
     * it holds the fragment only weakly.
     */
    public SafeLifeCycleHandler mHandler;

    @Override
    public int initContentResId() {
        return R.layout.fragment_account;
    }

    @Override
    public void bindViews(View root) {
        // initData and initViews both read the bound fields, so this has to run before either of
        // them.
        mUnBinder = ButterKnife.bind(this, root);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTextViewTitle.setText(R.string.mine);
        // Starts fully transparent so the head shows through the title bar while the page sits at
        // the top.
        mViewTitleBackground.setAlpha(0f);
        // The background is fully shown once the head has scrolled under the title bar.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The distance the fade runs over is the head height minus the title bar height.
                // It is at least 1, so the division stays defined when the head is not laid out
                // yet or is no taller than the bar. With a head of 600 and a bar of 150, range is
                // 450.
                int range = Math.max(1, mLayoutHead.getHeight() - mFrameLayoutTitleContainer.getHeight());
                // Alpha is the scrolled distance over range, capped at 1: with range 450, scrollY
                // 225 gives 0.5 and scrollY 900 gives 1. When range is 1, any scroll at all makes
                // the bar opaque.
                mViewTitleBackground.setAlpha(Math.min(1f, scrollY / (float) range));
            }
        });
        // The handler is bound before refreshAccount so the refresh message can reach this
        // fragment.
        mHandler = new SafeLifeCycleHandler(this);
        mPresenter.bindHandler(mHandler);
        mPresenter.refreshAccount();
    }

    @Override
    public void initViews() {
        // The user part comes from saved data; the account part keeps its layout values until the
        // presenter holds an account.
        updateUser();
        updateData();
    }

    @Override
    public void preparePresenter() {
        super.preparePresenter();
        // Runs after the base preparation and points the presenter's messages at this fragment;
        // mHandler is still null here if initData has not run yet.
        mPresenter.bindHandler(mHandler);
    }

    /**
     * The merchant as saved at login. The level badge follows the user status ("2" to "5"); any
     * other status shows the merchant's kind instead.
     */
    private void updateUser() {
        UserEntity user = mPresenter.getUserEntity();
        // With no saved user, the name, phone, level and state views keep whatever they showed
        // before.
        if (user == null) {
            return;
        }
        mTextViewName.setText(user.getName());
        mTextViewPhone.setText(user.getPhone());
        int level;
        // A null status becomes empty because switching on a null String throws
        // NullPointerException; the empty string then falls to default.
        switch (user.getStatus() == null ? "" : user.getStatus()) {
            case "2":
                level = R.string.business_account;
                break;
            case "3":
                level = R.string.popularize;
                break;
            case "4":
                level = R.string.cooperation;
                break;
            case "5":
                level = R.string.strategic_cooperation;
                break;
            default:
                // 0 marks "no matching string", since a valid resource id is never 0.
                level = 0;
                break;
        }
        if (level != 0) {
            mTextViewLevel.setText(level);
        } else {
            // For a status outside 2 to 5, the merchant's kind text is shown, and it may be empty.
            mTextViewLevel.setText(user.getAttributeStr());
        }
        // The badge is hidden when neither a level string nor a kind text ended up in it, for
        // example status "1" with an empty kind.
        mTextViewLevel.setVisibility(TextUtils.isEmpty(mTextViewLevel.getText()) ? View.GONE : View.VISIBLE);
        // "1" or "3": materials needed, "4": under review (as on the materials screen)
        String materials = user.getAttributeState();
        // TextUtils.equals never matches null against "1", "3" or "4", so a missing state falls to
        // the hidden branch.
        if (TextUtils.equals("1", materials) || TextUtils.equals("3", materials)) {
            mTextViewMerchantState.setText(R.string.need_additional);
            mTextViewMerchantState.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("4", materials)) {
            mTextViewMerchantState.setText(R.string.additional_under_review);
            mTextViewMerchantState.setVisibility(View.VISIBLE);
        } else {
            mTextViewMerchantState.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before the account arrives. Amounts are fen, shown in yuan; withdrawal needs
     * at least one yuan and the user's withdraw limit (whole yuan).
     */
    private void updateData() {
        AccountInfoRespEntity data = mPresenter.getAccountInfo();
        if (data == null) {
            return;
        }
        mTextViewAmountAlreadyPosted.setText(MathUtil.formatMoney(data.getIncomeTot()));
        mTextViewAmountNotYetPosted.setText(MathUtil.formatMoney(data.getIncomeFreezen()));
        mTextViewCanWithdrawRemainingAmount.setText(MathUtil.formatMoney(data.getIncomeAllowTake()));
        // The amount in fen as a whole number. It is -1 when missing or not an integer, for
        // example "25.5", and -1 keeps the button disabled.
        long allowTake = parse(data.getIncomeAllowTake());
        UserEntity user = mPresenter.getUserEntity();
        // With no user or an unreadable limit, the limit is -1, so any whole-yuan amount passes
        // and only the one-yuan floor decides.
        long limit = user == null ? -1 : parse(user.getWithdrawLimit());
        // Yuan come from integer division: 2550 fen is 25 yuan, which enables the button for a
        // limit of 20 but not for 30. 99 fen fails the 100-fen floor whatever the limit.
        mButtonWithdrawRightNow.setEnabled(allowTake >= 100 && allowTake / 100 >= limit);
        mTextViewSubTitle.setText(getString(R.string.device_deposit_desc, data.getThresholdValue()));
        mTextViewDeposit.setText(MathUtil.formatMoney(data.getDepositFee()));
        mTextViewBalance.setText(MathUtil.formatMoney(data.getAccountBalance()));
        // A state other than "1" to "3", null included, leaves the text and color from the layout
        // or from the previous draw.
        if ("1".equals(data.getDeviceDepositState())) {
            mTextViewCashDeposit.setText(R.string.not_satisfied_the_condition_and_no_refund_yet);
            mTextViewCashDeposit.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else if ("2".equals(data.getDeviceDepositState())) {
            mTextViewCashDeposit.setText(R.string.satisfied_the_condition_but_no_refund_yet);
            mTextViewCashDeposit.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else if ("3".equals(data.getDeviceDepositState())) {
            mTextViewCashDeposit.setText(R.string.satisfied_the_condition_already_refunded);
            mTextViewCashDeposit.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        }
        // valid cards against the activation threshold, and all cards
        AccountInfoRespEntity.Card card = data.getCard();
        // A missing card block or an empty count shows 0 rather than a blank field.
        mTextViewOKCurrent.setText(card == null || TextUtils.isEmpty(card.getValid()) ? "0" : card.getValid());
        // The threshold is written after a slash beside the valid count, for example 3 and /10.
        mTextViewOKTotal.setText("/" + (TextUtils.isEmpty(data.getActiveCardThresholdValue()) ? "0" : data.getActiveCardThresholdValue()));
        mTextViewOtherCard.setText(card == null || TextUtils.isEmpty(card.getLevelCount()) ? "0" : card.getLevelCount());
    }

    /**
     * A whole number, -1 when missing or unreadable.
     */
    private static long parse(String number) {
        // Long.parseLong throws NumberFormatException for null, empty, decimal or out-of-range
        // input, so all of those give -1. A real negative such as "-5" is returned as it is.
        try {
            return Long.parseLong(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Each listed id gets its intent built in the switch, and the single startActivity call at the
     * end launches it.
     */
    @OnClick({R.id.button_account_item_brokerage_withdraw_right_now, R.id.textView_account_set, R.id.textView_account_merchant_state,
            R.id.textView_account_item_brokerage_detailed_promotion_income, R.id.textView_account_item_brokerage_detailed_business_income,
            R.id.textView_account_item_open_card_history, R.id.button_account_item_deposit_detail,
            R.id.button_account_item_open_card_recharge, R.id.textView_account_active_statistics})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.button_account_item_brokerage_withdraw_right_now:
                intent = new Intent(mAppContext, NewWithdrawActivity.class);
                break;
            case R.id.textView_account_set:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.textView_account_merchant_state:
                intent = new Intent(getActivity(), MerchantAdditionalMaterialsActivity.class);
                break;
            case R.id.textView_account_item_brokerage_detailed_business_income:
                // Each of the three web pages gets the presenter's tag, a title and a page address
                // from Constant.URL, with false as the last argument.
                intent = CommonWebActivity.createIntent(mAppContext, mPresenter.getTag(), getString(R.string.business_commission_income_detail),
                        Constant.URL.pageCommissionYwIncomeList, false);
                break;
            case R.id.textView_account_item_brokerage_detailed_promotion_income:
                intent = CommonWebActivity.createIntent(mAppContext, mPresenter.getTag(), getString(R.string.promotion_commission_income_detail),
                        Constant.URL.pageCommissionTgIncomeList, false);
                break;
            case R.id.textView_account_active_statistics:
                intent = CommonWebActivity.createIntent(mAppContext, mPresenter.getTag(), getString(R.string.active_statistics),
                        Constant.URL.pageMyCardType4, false);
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
                // An unmatched id has no intent, so the method returns without starting anything.
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // every tab is resumed, hidden or not: the shown one takes the presenter's messages
        if (!isHidden()) {
            mPresenter.bindHandler(mHandler);
        }
        // The refresh runs even while the tab is hidden. Its message goes to whichever handler the
        // presenter bound last.
        mPresenter.refreshAccount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.bindHandler(mHandler);
            // The profile is redrawn from the saved user each time the tab is shown. The account
            // figures follow through the refresh message.
            updateUser();
            mPresenter.refreshAccount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter = null;
        // Queued messages are dropped first, then the weak reference is cleared. A refresh posted
        // after this finds no fragment, so it never touches unbound views or the null presenter.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.clearFragment();
        // Runs last: it sets the view fields to null, and by now no handler path can reach them.
        mUnBinder.unbind();
    }

    /**
     * Holds the fragment weakly; the refresh message redraws the account figures.
     */
    private static class SafeLifeCycleHandler extends Handler {

        /**
         * Weak so that a queued message does not keep a destroyed fragment in memory; get()
         * returns null once the fragment is collected or cleared.
         */
        public WeakReference<HomeTabAccountFragment> fragmentRef;

        /**
         * The no-argument Handler constructor ties the handler to the looper of the thread that
         * creates it, here the one running initData.
         */
        public SafeLifeCycleHandler(HomeTabAccountFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Makes get() return null at once, without waiting for garbage collection.
         */
        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            HomeTabAccountFragment fragment = fragmentRef.get();
            // Other message kinds, and messages arriving after the fragment is gone, are ignored.
            if (fragment != null && msg.what == HomeContract.MSG_WHAT_REFRESH) {
                fragment.updateData();
            }
        }
    }
}
