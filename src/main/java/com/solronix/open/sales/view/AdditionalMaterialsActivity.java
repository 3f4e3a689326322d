/*
 * Runs a five-step additional-materials flow inside one activity, with the step held by the
 * presenter. onStep stores the step, sets up the title bar for it and swaps in the matching
 * fragment from TABS, giving each fragment the same presenter. The title buttons and dialogs use
 * the debounced listener classes, which call back into this activity's public fields. On the first
 * two steps, onResume and onDeviceStateChanged refresh a right-hand device button.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.entity.Tab;
import com.solronix.open.sales.presenter.AdditionalMaterialsPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepFiveFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepFourFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepOneFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepThreeFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepTwoFragment;

/**
 * 补件业务
 */
public class AdditionalMaterialsActivity extends AbsBaseActivity<AdditionalMaterialsContract.Presenter> implements AdditionalMaterialsContract.View{

    /**
     * Indexed by step number. onStep reads TABS[step] before its try block, so a step outside 0–4
     * throws out of onStep.
     */
    public static final Tab[] TABS = new Tab[5];

    static {
        TABS[0] = new Tab("additional_step_one", AdditionalMaterialsStepOneFragment.class , 0);
        TABS[1] = new Tab("additional_step_two" , AdditionalMaterialsStepTwoFragment.class , 0);
        TABS[2] = new Tab("additional_step_third" , AdditionalMaterialsStepThreeFragment.class , 0);
        TABS[3] = new Tab("additional_step_four" , AdditionalMaterialsStepFourFragment.class , 0);
        TABS[4] = new Tab("additional_step_five" , AdditionalMaterialsStepFiveFragment.class , 0);
    }

    public FragmentManager mFragmentManager;
    public TitleUtil mTitleUtil;
    public Dialog mDialogReadIdentityFail;
    public Dialog mDialogTwoButton;

    public static Intent createIntent(Context context , String phone){
        Intent intent = new Intent(context , AdditionalMaterialsActivity.class);
        intent.putExtra("extra_phone" , phone);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_additional_materials;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Assigned before the presenter is attached, so onStep finds it set from then on.
        mFragmentManager = getSupportFragmentManager();

        mPresenter = new AdditionalMaterialsPresenter();
        mPresenter.attachView(this , savedInstanceState);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initTitle() {
    }

    @Override
    public void onBackPressed() {
        // On STEP_1 or STEP_2, back resets the presenter and keeps the activity open; any other
        // step uses the normal back behaviour. The title back button calls this method too, so
        // both paths follow the same rule.
        if(mPresenter.getCurrentStep() ==AdditionalMaterialsContract.STEP_1 || mPresenter.getCurrentStep() ==AdditionalMaterialsContract.STEP_2){
            mPresenter.reset();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the device button on every return to the screen, such as coming back from the
        // device manager.
        onDeviceStateChanged();
    }

    @Override
    public void onDeviceStateChanged() {
        // Only STEP_0 and STEP_1 show device status; on other steps the right button stays as
        // onStep left it. Expects mTitleUtil to exist, which onStep ensures.
        if(mPresenter.getCurrentStep() == AdditionalMaterialsContract.STEP_0 || mPresenter.getCurrentStep() == AdditionalMaterialsContract.STEP_1){
            if(mPresenter.isDeviceConnected()){
                // When connected, the button shows the presenter's job number in green; when not,
                // it shows the not-connected text in white. Either button opens the device
                // manager.
                mTitleUtil.setRightButton(0 , mPresenter.getJobNumber() , R.drawable.icon_xh_equipment_02, new AdditionalMaterialsActivity$3(this));
                mTitleUtil.setRightButtonTextColor(R.color.green);
            }else {
                mTitleUtil.setRightButton(0, getString(R.string.device_not_connected), R.drawable.icon_xh_equipment_01, new AdditionalMaterialsActivity$4(this));
                mTitleUtil.setRightButtonTextColor(android.R.color.white);
            }
        }
    }

    @Override
    public void onStep(int step , boolean next) {
        if(mTitleUtil == null){
            mTitleUtil = new TitleUtil(AdditionalMaterialsActivity.this);
        }
        // Stored before the title is built, because onDeviceStateChanged below reads the step from
        // the presenter and would otherwise see the old one.
        mPresenter.setCurrentStep(step);
        if(step == AdditionalMaterialsContract.STEP_0 || step == AdditionalMaterialsContract.STEP_1 || step == AdditionalMaterialsContract.STEP_2){
            mTitleUtil.setTitle(0, R.string.additional_materials)
                    .setLeftButton(0 , R.string.back , R.drawable.selector_bg_title_left_back , new AdditionalMaterialsActivity$1(this));
            onDeviceStateChanged();
        }else {
            // Steps after STEP_2 replace back with a close button that finishes the activity, and
            // hide the right button.
            mTitleUtil.setTitle(0, R.string.additional_materials)
                    .setLeftButton(0 , R.string.close , R.drawable.selector_bg_title_left_back , new AdditionalMaterialsActivity$2(this)).setRightVisibility(View.GONE);
        }
        // A fragment already registered under this tag is reused when its class fits; otherwise a
        // new one is created.
        Fragment fragment = mFragmentManager.findFragmentByTag(TABS[step].tag);
        try {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (next) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            // isAssignableFrom is true when TABS[step].clazz is the found fragment's class or a
            // subclass of it.
            if (fragment != null && fragment.getClass().isAssignableFrom(TABS[step].clazz)) {
                AbsBaseFragment f = (AbsBaseFragment) fragment;
                f.setPresenter(mPresenter);
                transaction.replace(R.id.frameLayout_additional_materials_container, f, TABS[step].tag);
            } else {
                // newInstance needs a public no-argument constructor. If it fails, the catch
                // prints the error and no new fragment is shown, though the presenter's step has
                // already changed.
                AbsBaseFragment f = (AbsBaseFragment) TABS[step].clazz.newInstance();
                f.setPresenter(mPresenter);
                transaction.replace(R.id.frameLayout_additional_materials_container ,
                        f, TABS[step].tag);
            }
            // Commits at once, so the fragment is in place when onStep returns, and does not fail
            // if the activity's state was already saved.
            transaction.commitNowAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showReadIdentityFailDialog() {
        dismissProgressDialog();
        if(mDialogReadIdentityFail == null){
            // Created on first use and kept, so later failures reuse the same dialog.
            mDialogReadIdentityFail = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert, getString(R.string.read_card_fail_dialog), new AdditionalMaterialsActivity$9(this));
        }
        mDialogReadIdentityFail.show();
    }

    @Override
    public void showDeviceIsDisConnectedDialog() {
        dismissProgressDialog();
        if(mDialogTwoButton == null){
            mDialogTwoButton = DialogUtil.createDeviceDisconnectedDialog(AdditionalMaterialsActivity.this,
                    new AdditionalMaterialsActivity$5(this),
                    new AdditionalMaterialsActivity$6(this));
        }else {
            // Later calls keep the existing dialog and attach fresh dismiss and device-manager
            // listeners to it.
            DialogUtil.updateDeviceDisconnectedDialog(mDialogTwoButton,
                    new AdditionalMaterialsActivity$7(this),
                    new AdditionalMaterialsActivity$8(this));
        }
        // Checked so that a repeat disconnect report while the dialog is open does not call show
        // again.
        if(!mDialogTwoButton.isShowing()){
            mDialogTwoButton.show();
        }
    }

    @Override
    public void dismissDeviceIsDisConnectedDialog() {
        if(mDialogTwoButton != null && mDialogTwoButton.isShowing()){
            mDialogTwoButton.dismiss();
        }
    }
}
