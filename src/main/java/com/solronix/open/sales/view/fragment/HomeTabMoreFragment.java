/*
 * Shows the "more" tab: the user's name, phone, status badge, permit expiry, invite code and
 * merchant label, plus a message icon and entries that open other screens or dialogs. initData
 * sizes the title bar and binds a SafeLifeCycleHandler to the presenter, which then posts messages
 * that refresh the profile, the unread icon or the merchant label. One ButterKnife click handler
 * either builds an Intent and starts it at the end or opens a dialog. onResume and onHiddenChanged
 * reload data and rebind the handler, and onDestroyView clears the presenter, handler and dialog
 * and unbinds the views.
 */
package com.solronix.open.sales.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solronix.open.sales.service.PushIntentService;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.view.AboutActivity;
import com.solronix.open.sales.view.ChangePhoneNumStepTwoActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.MerchantAdditionalMaterialsActivity;
import com.solronix.open.sales.view.MessageCenterActivity;
import com.solronix.open.sales.view.PaymentManagementActivity;
import com.solronix.open.sales.view.PermitManagementActivity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class HomeTabMoreFragment extends AbsBaseFragment<HomeContract.Presenter> {
    /**
     * ButterKnife fills these view fields in bindViews, and they stay usable only until
     * mUnBinder.unbind() in onDestroyView.
     */
    @BindView(R.id.frameLayout_common_title_container)
    public FrameLayout mFrameLayoutTitleContainer;
    @BindView(R.id.textView_common_title_center)
    public TextView mTextViewTitleCenter;
    @BindView(R.id.textView_common_title_left)
    public TextView mTextViewTitleLeft;
    @BindView(R.id.imageView_common_title_right)
    public ImageView mImageViewTitleRight;
    @BindView(R.id.imageView_home_tab_fragment_head)
    public ImageView mImageViewHead;
    @BindView(R.id.textView_home_tab_more_fragment_name)
    public TextView mTextViewName;
    @BindView(R.id.textView_home_tab_more_fragment_state)
    public TextView mTextViewState;
    @BindView(R.id.textView_home_tab_more_fragment_phone)
    public TextView mTextViewPhone;
    @BindView(R.id.textView_home_tab_more_fragment_status)
    public TextView mTextViewStatus;
    @BindView(R.id.textView_home_tab_more_fragment_my_invite_code)
    public TextView mTextViewInviteCode;
    @BindView(R.id.frameLayout_home_tab_more_fragment_permit_management_container)
    public FrameLayout mFrameLayoutPermitManagement;
    @BindView(R.id.textView_home_tab_more_fragment_permit_expire_date)
    public TextView mTextViewPermitExpireDate;
    @BindView(R.id.textView_home_tab_more_fragment_merchant_state)
    public TextView mTextViewMerchantState;

    public Unbinder mUnBinder;
    /**
     * Built lazily by showLogoutDialog and reused on later clicks; onDestroyView dismisses it and
     * sets it to null, so a new view builds a fresh dialog.
     */
    public Dialog mDialogLogout;
    /**
     * Created in initData and handed to the presenter through bindHandler, which rebinds it on
     * resume and when the tab is shown again.
     */
    public SafeLifeCycleHandler mHandler;

    @Override
    public int initContentResId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews(View root) {
        mUnBinder = ButterKnife.bind(this, root);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTextViewTitleCenter.setText(R.string.more);
        mTextViewTitleLeft.setVisibility(View.GONE);
        mImageViewTitleRight.setImageResource(R.drawable.more_icon_message_f);
        mImageViewTitleRight.setVisibility(View.VISIBLE);

        // The container height is the status bar height plus the title_height dimension; for
        // example, 63 px plus 144 px gives a 207 px tall title bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.getStatusBarHeight(mFrameLayoutTitleContainer.getContext()) + mFrameLayoutTitleContainer.getResources().getDimensionPixelOffset(R.dimen.title_height));
        mFrameLayoutTitleContainer.setLayoutParams(params);
        // The handler must exist before bindHandler, because the presenter posts its results to
        // it.
        mHandler = new SafeLifeCycleHandler(this);
        mPresenter.bindHandler(mHandler);
        // Fill the profile now if the presenter already holds a user. Otherwise message 275
        // (HomeContract.MSG_WHAT_LOGIN) fills it later.
        if (null != mPresenter.getUserEntity()) {
            updateUserInfo();
        }
    }

    /**
     * A static class holding only a weak reference, so queued messages do not keep the fragment
     * alive; once the reference is cleared, handleMessage does nothing.
     */
    private static class SafeLifeCycleHandler extends Handler {
        public WeakReference<HomeTabMoreFragment> fragmentRef;

        public SafeLifeCycleHandler(HomeTabMoreFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Called from onDestroyView after pending messages are removed, so any message still
         * delivered finds no fragment.
         */
        public void clearFragmentRef() {
            this.fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            HomeTabMoreFragment fragment = this.fragmentRef.get();
            if (fragment == null)
                return;
            switch (msg.what) {
                case HomeContract.MSG_WHAT_LOGIN://更新用户资料
                    fragment.updateUserInfo();
                    break;
                // 279 refreshes the message icon. 280 carries a status string in obj that may be
                // null; updateMerchantAdditionalStatus hides the label in that case.
                case HomeContract.MSG_WHAT_NOTICE:
                    fragment.updateUnread();
                    break;
                case HomeContract.MSG_WHAT_BANNER:
                    fragment.updateMerchantAdditionalStatus((String) msg.obj);
                    break;
            }
        }
    }

    /**
     * Shows the _s icon while Home counts unread messages, and otherwise the _f icon that initData
     * sets.
     */
    private void updateUnread() {
        // A null count also fails the "0" check, so it shows the unread icon too.
        if (!"0".equals(mPresenter.getMessageCount())) {
            mImageViewTitleRight.setImageResource(R.drawable.more_icon_message_s);
        } else {
            mImageViewTitleRight.setImageResource(R.drawable.more_icon_message_f);
        }
    }

    /**
     * Fills the profile from the presenter's user. Status "1" hides permit management and blanks
     * the invite code, while any other status shows both. getStatus is called with equals and in a
     * switch, so it must not be null.
     */
    private void updateUserInfo() {
        UserEntity user = mPresenter.getUserEntity();
        if (null != user) {
            if (user.getStatus().equals("1")) {
                mTextViewName.setText(user.getName());
                mFrameLayoutPermitManagement.setVisibility(View.GONE);
            } else {
                mTextViewName.setText(user.getName());
                mFrameLayoutPermitManagement.setVisibility(View.VISIBLE);
                // With no permit info, the expiry text keeps whatever it showed before.
                if (null != user.getShqpInfo()) {
                    if (TextUtils.equals("2", user.getShqpInfo().getState())
                            || TextUtils.equals("3", user.getShqpInfo().getState())) {
                        // State "2" appends the expired string to the end date and state "3"
                        // appends has_been_expired; both turn the text red, and any other state
                        // clears the text.
                        String endDate = TextUtils.equals("2", user.getShqpInfo().getState())
                                ? user.getShqpInfo().getEndDate() + getString(R.string.expired)
                                : user.getShqpInfo().getEndDate() + getString(R.string.has_been_expired);
                        mTextViewPermitExpireDate.setText(endDate);
                        mTextViewPermitExpireDate.setTextColor(ContextCompat.getColor(mTextViewName.getContext(), R.color.red));
                    } else {
                        mTextViewPermitExpireDate.setText("");
                    }
                }
            }
            // Sign "1" shows the state label; any other value, null included, hides it.
            if (TextUtils.equals("1", user.getSign())) {
                mTextViewState.setVisibility(View.VISIBLE);
            } else {
                mTextViewState.setVisibility(View.GONE);
            }
            mTextViewPhone.setText(user.getPhone());
            // Statuses "2" to "5" each pick a badge text and background colour; a status outside
            // "1" to "5" leaves the badge as it was.
            switch (user.getStatus()) {
                case "1":
                    mTextViewStatus.setVisibility(View.GONE);
                    break;
                case "2":
                    mTextViewStatus.setText(R.string.business_account);
                    mTextViewStatus.setBackgroundResource(R.drawable.shape_bg_deep_blue_radius_3);
                    mTextViewStatus.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    mTextViewStatus.setText(R.string.popularize);
                    mTextViewStatus.setBackgroundResource(R.drawable.shape_bg_purple_radius_3);
                    mTextViewStatus.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    mTextViewStatus.setText(R.string.cooperation);
                    mTextViewStatus.setBackgroundResource(R.drawable.shape_bg_orange_radius_3);
                    mTextViewStatus.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    mTextViewStatus.setText(R.string.strategic_cooperation);
                    mTextViewStatus.setBackgroundResource(R.drawable.shape_bg_pink_radius_3);
                    mTextViewStatus.setVisibility(View.VISIBLE);
                    break;
            }
            if (user.getStatus().equals("1")) {
                mTextViewInviteCode.setText("");
            } else {
                mTextViewInviteCode.setText(user.getInviteCode());
            }
        }
    }

    @OnClick({R.id.frameLayout_home_tab_more_fragment_permit_management_container/*收款资质证书管理*/,
            R.id.textView_home_tab_more_fragment_change_phone/*更换手机号*/,
            R.id.textView_more_logout/*退出登录*/,
            R.id.linearLayout_home_tab_more_fragment_my_invite_code_container,
            R.id.textView_home_tab_more_fragment_company_profile/*公司简介*/,
            R.id.textView_home_tab_more_fragment_help/*帮助中心*/,
            R.id.textView_home_tab_more_fragment_policies/*政策*/,
            R.id.textView_home_tab_more_fragment_join_contract/*入驻协议*/,
            R.id.textView_home_tab_more_fragment_merchant_state,
            R.id.textView_home_tab_more_fragment_receivables_management,/*收款管理*/
            R.id.imageView_common_title_right,/*消息中心*/
            R.id.textView_home_tab_more_fragment_about/*关于*/
    })
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.textView_home_tab_more_fragment_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
            case R.id.textView_home_tab_more_fragment_merchant_state:
                intent = new Intent(view.getContext(), MerchantAdditionalMaterialsActivity.class);
                break;
            case R.id.textView_more_logout:
                showLogoutDialog();
                break;
            case R.id.textView_home_tab_more_fragment_company_profile:
                intent = CommonWebActivity.createIntent(
                        getActivity(),
                        mPresenter.getTag(),
                        getString(R.string.company_profile),
                        Constant.URL.pageCompanyHistory,
                        true);
                break;
            case R.id.textView_home_tab_more_fragment_help:
                // Records the action code through the presenter before the help page is built.
                mPresenter.saveAction("C006");
                intent = CommonWebActivity.createIntent(
                        getActivity(),
                        mPresenter.getTag(),
                        getString(R.string.help_center),
                        Constant.URL.pageHelp,
                        true);
                break;
            case R.id.textView_home_tab_more_fragment_policies:
                intent = CommonWebActivity.createIntent(
                        getActivity(),
                        mPresenter.getTag(),
                        getString(R.string.policies),
                        Constant.URL.pageEarningGuide,
                        true);
                break;
            case R.id.textView_home_tab_more_fragment_join_contract:
                intent = CommonWebActivity.createIntent(
                        getActivity(),
                        mPresenter.getTag(),
                        getString(R.string.join_contract),
                        Constant.URL.pageEltAgreement,
                        true);
                break;
            case R.id.textView_home_tab_more_fragment_receivables_management:
                intent = new Intent(getActivity(), PaymentManagementActivity.class);
                break;
            case R.id.imageView_common_title_right:
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                break;
            case R.id.frameLayout_home_tab_more_fragment_permit_management_container:
                UserEntity userEntity = mPresenter.getUserEntity();
                // With no user loaded, the click returns without opening anything.
                if (null == userEntity)
                    return;
                intent = PermitManagementActivity.createIntent(view.getContext(), userEntity.getShqpInfo());
                break;
            case R.id.linearLayout_home_tab_more_fragment_my_invite_code_container:
                UserEntity user = mPresenter.getUserEntity();
                if (null != user) {
                    // Status "1" shows the activation dialog directly and never asks the presenter
                    // for an authentication status.
                    if (user.getStatus().equals("1")) {
                        mPresenter.getView().showActivationDialog(false, false);
                    } else {
                        // The callback receives an authentication status: "1" or "3" opens the
                        // additional-materials dialog, "4" the activation dialog, and anything
                        // else, null included, the QR code dialog; loadNotice follows in every
                        // branch.
                        mPresenter.subscribeName(new Action1<String>() {
                            @Override
                            public void call(String authenticationStatus) {
                                if (TextUtils.equals("1", authenticationStatus) ||
                                        TextUtils.equals("3", authenticationStatus)) {
                                    mPresenter.getView().showMerchantNeedAdditionalDialog();
                                } else if (TextUtils.equals("4", authenticationStatus)) {
                                    mPresenter.getView().showActivationDialog(true, true);
                                } else {
                                    mPresenter.getView().showQrCodeDialog();
                                }
                                mPresenter.loadNotice();
                            }
                        });
                    }
                }
                break;
            case R.id.textView_home_tab_more_fragment_change_phone:
                UserEntity userEntity1 = mPresenter.getUserEntity();
                // Without a user, intent stays null and the click does nothing.
                if (userEntity1 != null) {
                    intent = ChangePhoneNumStepTwoActivity.createIntent(
                            getActivity(),
                            userEntity1.getPhone()
                    );
                }
                break;
        }
        if (null != intent)
            startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is dropped after super.onDestroyView, so lifecycle code that later reads
        // mPresenter must not run before a new one is set.
        mPresenter = null;
        // A null token removes every pending callback and message; clearing the reference then
        // covers any message that still arrives.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.clearFragmentRef();
        // The dialog and its listeners refer to this fragment, so it is dismissed and dropped
        // here, and showLogoutDialog builds a new one next time.
        if (null != mDialogLogout) {
            mDialogLogout.dismiss();
            mDialogLogout = null;
        }
        // Unbinding comes last because the earlier steps still run while the views are bound.
        mUnBinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a tab that becomes visible rebinds the handler and reloads user info and notices;
        // hiding it does nothing here.
        if (!hidden) {
            mPresenter.bindHandler(mHandler);
            mPresenter.loadUserInfo();
            mPresenter.loadNotice();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新加载UserInfo
        mPresenter.loadUserInfo();

        if (!isHidden()) {
            preparePresenter();
        }
    }

    @Override
    public void preparePresenter() {
        super.preparePresenter();
        mPresenter.bindHandler(mHandler);
        // Asks PushIntentService to pull messages under the presenter's tag, then refreshes the
        // icon from the current count.
        PushIntentService.startPullMessages(getActivity(), "0", "0", mPresenter.getTag(), true);
        updateUnread();
    }

    private void showLogoutDialog() {
        // Built once with $2 and $3 as the listeners for its two buttons; later calls show the
        // same dialog again.
        if (null == mDialogLogout) {
            mDialogLogout = DialogUtil.createPromptDialog(getActivity(), getString(R.string.sure_to_logout), R.drawable.icon_prompt, getString(R.string.cancel), getString(R.string.done), R.color.blue, R.color.red,
                    new HomeTabMoreFragment$2(this), new HomeTabMoreFragment$3(this), false);
        }
        mDialogLogout.show();
    }

    private void updateMerchantAdditionalStatus(String status) {
        // "1" or "3" shows the need-additional label and "4" the under-review label; any other
        // status, or null, clears and hides it.
        if (null != status) {
            if (TextUtils.equals("1", status) ||
                    TextUtils.equals("3", status)) {
                mTextViewMerchantState.setText(R.string.need_additional);
                mTextViewMerchantState.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("4", status)) {
                mTextViewMerchantState.setText(R.string.additional_under_review);
                mTextViewMerchantState.setVisibility(View.VISIBLE);
            } else {
                mTextViewMerchantState.setText(null);
                mTextViewMerchantState.setVisibility(View.GONE);
            }
        } else {
            mTextViewMerchantState.setText(null);
            mTextViewMerchantState.setVisibility(View.GONE);
        }
    }
}
