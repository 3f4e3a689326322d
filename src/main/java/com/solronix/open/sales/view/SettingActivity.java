/*
 * Settings screen that reads everything it shows from its intent's five extras. If SIGN is
 * missing, the extras are first filled from the stored current user. initCreate binds views,
 * creates and attaches a SettingPresenter and asks it for the QR code. The presenter answers
 * through onReceiveQrCode, dismissQrCodeDialog and setMerchantAdditionalInfo. Every bound click
 * goes through one onClick switch, which either starts an activity or opens one of two dialogs.
 * The dialogs are created on first use and kept in fields.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.SettingContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.ShqpEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.presenter.SettingPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.CustomCenterDialog;

import rx.functions.Action1;

/**
 * Settings screen. Everything it shows comes from the launching intent's extras, given by start();
 * a plain Intent (the Account tab's) gets them from the signed-in merchant.
 */
public class SettingActivity extends AbsBaseActivity<SettingContract.Presenter> implements SettingContract.View {
    /**
     * Keys written by both start() and putUserExtras and read back in initViews and onClick; the
     * QR_CODE key carries a ShqpEntity parcelable, not a string.
     */
    public static final String INTENT_QR_CODE = "extra_intent_qr_code";
    public static final String INTENT_PHONE = "extra_intent_phone";
    public static final String INTENT_ROLE = "extra_intent_role";
    public static final String INTENT_INVITE_CODE = "extra_intent_invite_code";
    public static final String INTENT_SIGN = "extra_intent_sign";
    /**
     * Created on first use by showLogoutDialog and reused afterwards; SettingActivity$2 closes it,
     * and onDestroy dismisses and clears it.
     */
    public Dialog mDialogLogout;
    /**
     * Created once by showQrCodeDialog; onReceiveQrCode and dismissQrCodeDialog act on it only
     * while it is showing.
     */
    public Dialog mDialogQrCode;

    /**
     * Every extra is put even when its value is null, so hasExtra(INTENT_SIGN) is true for any
     * intent built here, and initCreate then skips the stored-user fallback.
     */
    public static void start(Context context, ShqpEntity shqpEntity, String phone, String role, String inviteCode, String sign) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(INTENT_QR_CODE, shqpEntity);
        intent.putExtra(SettingActivity.INTENT_PHONE, phone);
        intent.putExtra(SettingActivity.INTENT_ROLE, role);
        intent.putExtra(SettingActivity.INTENT_INVITE_CODE, inviteCode);
        intent.putExtra(SettingActivity.INTENT_SIGN, sign);
        context.startActivity(intent);
    }
    @BindView(R.id.textView_home_tab_more_fragment_my_invite_code)
    public TextView mTextViewInviteCode;
    @BindView(R.id.frameLayout_home_tab_more_fragment_permit_management_container)
    public FrameLayout mFrameLayoutPermitManagement;
    @BindView(R.id.textView_home_tab_more_fragment_permit_expire_date)
    public TextView mTextViewPermitExpireDate;

    @Override
    public int initContentResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields and wires the click views, so it must run before any bound
        // field is read.
        ButterKnife.bind(this);
        // Only the presence of SIGN is checked, not its value; an intent from start() with a null
        // sign keeps its nulls.
        if (!getIntent().hasExtra(INTENT_SIGN)) {
            putUserExtras(getIntent());
        }

        // The presenter is attached before loadQrCode so that it already holds this view when it
        // answers.
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this, savedInstanceState);
        mPresenter.loadQrCode();
    }

    /**
     * The five extras of start(), from the signed-in merchant saved by the login.
     */
    private void putUserExtras(Intent intent) {
        // With no current user nothing is added: SIGN then reads null, so initViews hides permit
        // management, and the invite code text is set from a null extra.
        UserEntity user = CommDbSource.getInstance(this).getCurrentUser();
        if (user != null) {
            intent.putExtra(INTENT_QR_CODE, user.getShqpInfo());
            intent.putExtra(INTENT_PHONE, user.getPhone());
            intent.putExtra(INTENT_ROLE, user.getRole());
            intent.putExtra(INTENT_INVITE_CODE, user.getInviteCode());
            intent.putExtra(INTENT_SIGN, user.getSign());
        }
    }

    @Override
    public void initTitle() {
        // The back button's listener, SettingActivity$4, finishes this activity after the
        // click-interval filter.
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new SettingActivity$4(this))
                .setTitle(0, R.string.setting);
        // 右上角打开消息中心 (onClick)
        ImageView messageCenter = findViewById(R.id.imageView_common_title_right);
        messageCenter.setImageResource(R.drawable.more_icon_message_f);
        messageCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // TextUtils.equals treats null as unequal to "1", so a missing sign hides the permit
        // section.
        if(!TextUtils.equals(getIntent().getStringExtra(INTENT_SIGN), "1")){
            mFrameLayoutPermitManagement.setVisibility(View.GONE);
        }else{
            ShqpEntity entity = getIntent().getParcelableExtra(INTENT_QR_CODE);
            mFrameLayoutPermitManagement.setVisibility(View.VISIBLE);
            // With a null entity the section stays visible and the expire-date text keeps its
            // layout value.
            if(entity != null) {
                // State "2" shows the end date followed by the expired string, and "3" shows it
                // followed by the has_been_expired string, both in red; any other state clears the
                // text. Example: state "3" with end date D shows D plus has_been_expired.
                if(TextUtils.equals("2",entity.getState())||TextUtils.equals("3",entity.getState())) {
                    String permitExpireDate = TextUtils.equals("2",entity.getState()) ? entity.getEndDate() + getString(R.string.expired) : entity.getEndDate() + getString(R.string.has_been_expired);
                    mTextViewPermitExpireDate.setText(permitExpireDate);
                    mTextViewPermitExpireDate.setTextColor(ContextCompat.getColor(getAppContext(), R.color.red));
                }else {
                    mTextViewPermitExpireDate.setText("");
                }
            }
        }

        // Role "1" blanks the invite code, and the same role opens the activation dialog instead
        // of the QR dialog in onClick.
        if(TextUtils.equals(getIntent().getStringExtra(INTENT_ROLE), "1")){
            mTextViewInviteCode.setText("");
        }else{
            mTextViewInviteCode.setText(getIntent().getStringExtra(INTENT_INVITE_CODE));
        }
    }

    /**
     * One handler for all eleven ids; SettingActivity_ViewBinding attaches it to each view.
     */
    @OnClick({R.id.textView_more_logout, R.id.imageView_common_title_right, R.id.textView_home_tab_more_fragment_company_profile
            , R.id.textView_home_tab_more_fragment_help, R.id.textView_home_tab_more_fragment_about
            , R.id.frameLayout_home_tab_more_fragment_permit_management_container, R.id.textView_home_tab_more_fragment_receivables_management
            ,R.id.linearLayout_home_tab_more_fragment_my_invite_code_container, R.id.textView_home_tab_more_fragment_change_phone
            ,R.id.textView_home_tab_more_fragment_policies,R.id.textView_home_tab_more_fragment_join_contract})
    public void onClick(View view) {
        // Cases that set intent break to the single startActivity at the end; logout returns
        // early, and the invite-code case leaves intent null so nothing starts.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.textView_more_logout:
                showLogoutDialog();
                return;
            case R.id.imageView_common_title_right:
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                break;
            case R.id.textView_home_tab_more_fragment_company_profile:
                intent = CommonWebActivity.createIntent(getActivity(),mPresenter.getTag(),getString(R.string.company_profile), "https://sales.example/app/companyHistory.html",true);
                break;
            case R.id.textView_home_tab_more_fragment_help:
                // The presenter's saveAction runs before the help page intent is built.
                mPresenter.saveAction("C006");
                intent = CommonWebActivity.createIntent(getActivity(),mPresenter.getTag(),getString(R.string.help_center), "https://sales.example:443/app/help.html",true);
                break;
            case R.id.textView_home_tab_more_fragment_change_phone:
                // Passes the phone extra as it stands, which may be null when launched without
                // extras.
                intent = ChangePhoneNumStepTwoActivity.createIntent(getActivity(),getIntent().getStringExtra(INTENT_PHONE));
                break;
            case R.id.textView_home_tab_more_fragment_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
            case R.id.textView_home_tab_more_fragment_policies:
                intent = CommonWebActivity.createIntent(getActivity(),mPresenter.getTag(),getString(R.string.policies), "https://sales.example/app/zhuanqiangonglue.html",true);
                break;
            case R.id.textView_home_tab_more_fragment_join_contract:
                intent = CommonWebActivity.createIntent(getActivity(),mPresenter.getTag(),getString(R.string.join_contract), "https://sales.example:443/kmweb/2019092600/pages/views/discover/eltAgreement.html",true);
                break;
            case R.id.frameLayout_home_tab_more_fragment_permit_management_container:
                // Hands on the ShqpEntity from the extras, which may be null.
                intent = PermitManagementActivity.createIntent(view.getContext(),(ShqpEntity) getIntent().getParcelableExtra(INTENT_QR_CODE));
                break;
            case R.id.textView_home_tab_more_fragment_receivables_management:
                intent = new Intent(getActivity(), PaymentManagementActivity.class);
                break;
            case R.id.linearLayout_home_tab_more_fragment_my_invite_code_container:
                // Role "1" opens the activation dialog at once; any other role waits for the
                // presenter's additional-info status.
                if(TextUtils.equals(getIntent().getStringExtra(INTENT_ROLE), "1")){
                    showActivationDialog(false,false);
                }else {
                    mPresenter.loadAdditionalInfo(new Action1<String>() {
                        @Override
                        public void call(String additionalStatus) {
                            // Status "1" or "3" asks for more materials, "4" opens the activation
                            // dialog with both flags true, and any other status, including null,
                            // opens the QR dialog. Example: "4" never shows the QR code.
                            if(TextUtils.equals("1", additionalStatus) || TextUtils.equals("3", additionalStatus)) {
                                mPresenter.getView().showMerchantNeedAdditionalDialog();
                            }else if(TextUtils.equals("4", additionalStatus)){
                                mPresenter.getView().showActivationDialog(true,true);
                            }else {
                                showQrCodeDialog();
                            }
                            // Runs after every status, whichever dialog was chosen.
                            mPresenter.loadQrCode();
                        }
                    });
                }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The two listeners are passed once, when the dialog is built; later calls only show the
     * cached dialog.
     */
    private void showLogoutDialog() {
        if (mDialogLogout == null) {
            mDialogLogout = DialogUtil.createPromptDialog(getActivity(),
                    getString(R.string.sure_to_logout),
                    R.drawable.icon_prompt,
                    getString(R.string.cancel),
                    getString(R.string.done),
                    R.color.blue,
                    R.color.red,
                    new SettingActivity$2(this),
                    new SettingActivity$3(this), false);
        }

        mDialogLogout.show();
    }


    /**
     * The content view is inflated only with the dialog, so its image and text views persist
     * between openings.
     */
    private void showQrCodeDialog() {
        if (mDialogQrCode == null) {
            mDialogQrCode = new CustomCenterDialog(this);
            View contentView = getLayoutInflater().inflate(R.layout.layout_dialog_my_qr_code, null);
            mDialogQrCode.setContentView(contentView);
        }
        // Skips show when the dialog is already up, yet a new QR code is still requested below.
        if (!mDialogQrCode.isShowing()) {
            mDialogQrCode.show();
        }

        // The result arrives later in onReceiveQrCode, which fills the dialog only if it is still
        // showing.
        mPresenter.generateQrCode();
    }

    @Override
    public void onReceiveQrCode(String inviteCode, Bitmap qrCode) {
        // A result that comes back after the dialog was closed is dropped; Dialog.findViewById
        // searches the inflated content view.
        if (mDialogQrCode != null && mDialogQrCode.isShowing()) {
            ((ImageView) mDialogQrCode.findViewById(R.id.imageView_my_qr_code_dialog_qr_code)).setImageBitmap(qrCode);
            ((TextView) mDialogQrCode.findViewById(R.id.textView_my_qr_code_dialog_invite_code)).setText(inviteCode);
        }
    }

    @Override
    public void dismissQrCodeDialog() {
        if (mDialogQrCode != null && mDialogQrCode.isShowing()) {
            mDialogQrCode.dismiss();
        }
    }

    /**
     * The merchant's additional-materials state: "1" or "3" materials needed, "4" under review;
     * any other hides the label.
     */
    @Override
    public void setMerchantAdditionalInfo(String merchantState) {
        // Looked up on each call rather than bound, since no field holds this label.
        TextView label = findViewById(R.id.textView_home_tab_more_fragment_merchant_state);
        if (TextUtils.equals("1", merchantState) || TextUtils.equals("3", merchantState)) {
            label.setText(R.string.need_additional);
            label.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("4", merchantState)) {
            label.setText(R.string.additional_under_review);
            label.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the empty label takes no space.
            label.setText(null);
            label.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed and dropped before the activity is torn down, so the dialog's window does not
        // outlive it.
        if (mDialogLogout != null) {
            mDialogLogout.dismiss();
            mDialogLogout = null;
        }
        super.onDestroy();
    }
}
