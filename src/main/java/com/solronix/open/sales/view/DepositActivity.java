/*
 * Shows the merchant's deposit balance, level and the conditions for each level, all pushed in by
 * the presenter through the setter callbacks. The pay type chosen in the radio group goes to the
 * presenter. The upgrade button asks the presenter to show the choice dialog, and the presenter
 * answers with showUpgradeDialog. Picking a choice submits that level's deposit, and cancel goes
 * back through the presenter, which closes the dialog with dismissUpgradeDialog. One onClick
 * serves the screen's button and the dialog's three views, and onRestart reloads the deposit.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.DepositContract;
import com.solronix.open.sales.model.DepositRepository;
import com.solronix.open.sales.presenter.DepositPresenter;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.utils.ViewClickFilter;

/**
 * 保证金: the deposit paid, the merchant's level, what each level needs, and an upgrade paid by
 * Alipay or WeChat. Opened from the merchant info screen.
 */
public class DepositActivity extends AbsBaseActivity<DepositContract.Presenter> implements DepositContract.View, View.OnClickListener {

    public TextView mTextViewBalance;
    public TextView mTextViewCurrentLevel;
    public TextView mTextViewPlatinum;
    public TextView mTextViewVip;
    public TextView mTextViewVipCondition;
    public TextView mTextViewPlatinumCondition;
    public TextView mTextViewBottom;
    public RadioGroup mRadioGroupPayType;
    public Button mButtonUpgrade;
    public TitleUtil mTitleUtil;
    /**
     * Built when first shown; its two choices are shown again with each call.
     */
    public Dialog mDialogUpgrade;

    @Override
    public int initContentResId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Views are looked up before the presenter is attached, so callbacks from attachView find
        // them set.
        mTextViewBalance = findViewById(R.id.textView_deposit_balance);
        mTextViewCurrentLevel = findViewById(R.id.textView_deposit_current_level);
        mTextViewPlatinum = findViewById(R.id.textView_deposit_platinum);
        mTextViewVip = findViewById(R.id.textView_deposit_vip);
        mTextViewVipCondition = findViewById(R.id.textView_deposit_vip_condition);
        mTextViewPlatinumCondition = findViewById(R.id.textView_deposit_platinum_condition);
        mTextViewBottom = findViewById(R.id.textView_deposit_bottom);
        mRadioGroupPayType = findViewById(R.id.radioGroup_deposit_pay_type);
        mButtonUpgrade = findViewById(R.id.button_deposit_upgrade);
        mPresenter = new DepositPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        // The presenter is read for the title here, so initTitle depends on initCreate having run;
        // setCurrentLevelText retitles it later.
        mTitleUtil = new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitle(0, mPresenter.getDepositTitle());
    }

    @Override
    public void initViews() {
        mRadioGroupPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the WeChat button maps to Alipay, including -1 when
                // the group is cleared.
                mPresenter.selectDepositType(checkedId == R.id.radioButton_deposit_wechat
                        ? DepositRepository.PAY_TYPE_WECHAT : DepositRepository.PAY_TYPE_ALIPAY);
            }
        });
        mButtonUpgrade.setOnClickListener(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen after it was stopped reloads the deposit from the presenter.
        mPresenter.refreshDeposit();
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps on any of the four views are dropped, so one quick double tap can't
        // submit twice.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.button_deposit_upgrade:
                // The dialog is not shown here; the presenter decides and then calls
                // showUpgradeDialog.
                mPresenter.setUpgradeVisible(true);
                break;
            case R.id.textView_dialog_deposit_platinum:
                // The level passed comes from the presenter, as does the VIP one below.
                mPresenter.submitDeposit(mPresenter.getPlatinumLevel());
                break;
            case R.id.textView_dialog_deposit_vip:
                mPresenter.submitDeposit(mPresenter.getVipLevel());
                break;
            case R.id.button_dialog_cancel:
                // Cancel also goes through the presenter, which closes the dialog through
                // dismissUpgradeDialog.
                mPresenter.setUpgradeVisible(false);
                break;
        }
    }

    @Override
    public void setBalanceText(String value) {
        mTextViewBalance.setText(value);
    }

    @Override
    public void setVipText(String text, boolean isGreen) {
        mTextViewVip.setText(text);
        // The VIP line is green only when the presenter asks; otherwise it uses the plain merchant
        // text colour.
        mTextViewVip.setTextColor(ContextCompat.getColor(this, isGreen ? R.color.merchant_level_three : R.color.merchant_text));
    }

    @Override
    public void setPlatinumText(String value, boolean isViolet) {
        mTextViewPlatinum.setText(value);
        mTextViewPlatinum.setTextColor(ContextCompat.getColor(this, isViolet ? R.color.merchant_level_two : R.color.merchant_text));
    }

    @Override
    public void setCurrentLevelText(String levelType, boolean isRed) {
        mTextViewCurrentLevel.setText(levelType);
        mTextViewCurrentLevel.setTextColor(ContextCompat.getColor(this, isRed ? R.color.merchant_current_red : R.color.merchant_text));
        // the title names the level's deposit once it is known
        mTitleUtil.setTitle(0, mPresenter.getDepositTitle());
    }

    @Override
    public void setCondition(String vipDesc, String platinumDesc, String bottom) {
        mTextViewVipCondition.setText(vipDesc);
        mTextViewPlatinumCondition.setText(platinumDesc);
        mTextViewBottom.setText(bottom);
    }

    /**
     * A null choice is a level the merchant is not below; it is not offered.
     */
    @Override
    public void showUpgradeDialog(String vip, String platinum) {
        if (mDialogUpgrade == null) {
            // The dialog and its three listeners are set up once; the choice texts and visibility
            // below are refreshed on each call.
            mDialogUpgrade = new Dialog(this, R.style.DisableDialogBorder);
            mDialogUpgrade.setContentView(R.layout.layout_dialog_deposit_upgrade);
            mDialogUpgrade.findViewById(R.id.textView_dialog_deposit_platinum).setOnClickListener(this);
            mDialogUpgrade.findViewById(R.id.textView_dialog_deposit_vip).setOnClickListener(this);
            mDialogUpgrade.findViewById(R.id.button_dialog_cancel).setOnClickListener(this);
        }
        TextView platinumView = mDialogUpgrade.findViewById(R.id.textView_dialog_deposit_platinum);
        platinumView.setText(platinum);
        // For example, showUpgradeDialog(vipText, null) hides the platinum choice and shows only
        // VIP.
        platinumView.setVisibility(platinum == null ? View.GONE : View.VISIBLE);
        TextView vipView = mDialogUpgrade.findViewById(R.id.textView_dialog_deposit_vip);
        vipView.setText(vip);
        vipView.setVisibility(vip == null ? View.GONE : View.VISIBLE);
        // A dialog that is already open only gets its choices updated.
        if (!mDialogUpgrade.isShowing()) {
            mDialogUpgrade.show();
        }
    }

    /**
     * No WeChat service is in this build: the order stays unpaid and the screen shows the deposit
     * again.
     */
    @Override
    public void wxPayEntry(int amount) {
        // The amount fills the toast's format argument.
        showToast(getString(R.string.deposit_wechat_unavailable, amount));
        mPresenter.refreshDeposit();
    }

    @Override
    public void dismissUpgradeDialog() {
        // Before the dialog is first built, this does nothing.
        if (mDialogUpgrade != null && mDialogUpgrade.isShowing()) {
            mDialogUpgrade.dismiss();
        }
    }
}
