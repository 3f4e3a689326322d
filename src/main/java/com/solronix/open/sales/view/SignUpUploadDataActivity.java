/*
 * Runs a two-step sign-up data upload inside one container: step one, then either a personal or a
 * company step-two page. initCreate creates and attaches the presenter, and initViews binds views
 * and shows step one. Every fragment receives the presenter, and mStep records which step is
 * showing. onActivityResult and onBackPressed use mStep, together with the presenter's merchant
 * type, to pick the fragment they talk to. The dialogs for submitted data and for a lost device
 * connection are created lazily and reused, and their buttons are the numbered listener classes.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.SignUpUploadDataContract;
import com.solronix.open.sales.presenter.SignUpUploadDataPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.FragmentHelper;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.view.fragment.SignUpUploadDataStepOneFragment;
import com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoCompanyFragment;
import com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoPersonalFragment;

/**
 * 注册上传资料页面
 *
 */
public class SignUpUploadDataActivity extends AbsBaseActivity<SignUpUploadDataContract.Presenter> implements SignUpUploadDataContract.View {
    /**
     * ButterKnife binds this in initViews; FragmentHelper swaps fragments into the container with
     * this same id.
     */
    @BindView(R.id.frameLayout_sign_up_upload_data_activity_container)
    public FrameLayout mFrameLayoutContainer;

    public SignUpUploadDataStepOneFragment mStepOneFragment;
    public SignUpUploadDataStepTwoPersonalFragment mStepTwoPersonalFragment;
    public SignUpUploadDataStepTwoCompanyFragment mStepTwoCompanyFragment;

    /**
     * Holds -1 until initViews shows step one. After that it is 0 for step one and 1 for either
     * step-two page.
     */
    public byte mStep = -1;

    // 提交上传资料用户信息后，我们需要告诉用户他的注册信息已提交，需耐心等待审核
    public Dialog mDialogAccountUnderView;
    /**
     * Created on the first disconnect and reused afterwards. Each later show rebinds its two
     * buttons.
     */
    public Dialog mDialogTwoButton;

    @Override
    public int initContentResId() {
        return R.layout.activity_sign_up_upload_data;
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new SignUpUploadDataActivity$1(this))
                .setTitle(0,R.string.upload_data);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // The presenter must exist before initViews runs, because onGoStepOne hands it to the
        // step-one fragment.
        mPresenter = new SignUpUploadDataPresenter();
        mPresenter.attachView(this,savedInstanceState);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        onGoStepOne();
    }

    @Override
    public byte getCurrentStep(){
        return this.mStep;
    }

    @Override
    public void onGoStepOne() {
        // The fragment is created once and reused, so coming back from step two shows the same
        // instance. The presenter is set again on every visit.
        if(mStepOneFragment == null){
            mStepOneFragment = new SignUpUploadDataStepOneFragment();
        }
        mStepOneFragment.setPresenter(mPresenter);
        FragmentHelper.showFragment(getSupportFragmentManager(),R.id.frameLayout_sign_up_upload_data_activity_container,mStepOneFragment);
        this.mStep = 0;
    }

    /**
     * @param certTypeStep 为 0 时进入个人用户资料页，否则进入企业用户资料页
     */
    @Override
    public void onGoStepTwo(int certTypeStep){
        if(certTypeStep == 0){
            // Like step one, each step-two page is created on first use and kept for later visits.
            if(mStepTwoPersonalFragment == null){
                mStepTwoPersonalFragment = new SignUpUploadDataStepTwoPersonalFragment();
            }
            mStepTwoPersonalFragment.setPresenter(mPresenter);
            FragmentHelper.showFragment(getSupportFragmentManager(),R.id.frameLayout_sign_up_upload_data_activity_container,
                    mStepTwoPersonalFragment);
        }else {
            if(mStepTwoCompanyFragment == null){
                mStepTwoCompanyFragment = new SignUpUploadDataStepTwoCompanyFragment();
            }
            mStepTwoCompanyFragment.setPresenter(mPresenter);
            FragmentHelper.showFragment(getSupportFragmentManager(),R.id.frameLayout_sign_up_upload_data_activity_container,
                    mStepTwoCompanyFragment);
        }
        // Both branches record step 1. onActivityResult and onBackPressed choose the step-two
        // fragment by mPresenter.getMerchantType(), not by certTypeStep.
        this.mStep = 1;
    }

    @Override
    public void goSelectCity(Intent intent) {
        startActivity(intent);
    }

    // 提交上传资料用户信息提交成功，我们需要告诉用户他的注册信息已提交，需耐心等待审核
    @Override
    public void onSignUpSuccess() {
        // Built once, with SignUpUploadDataActivity$2 as its button handler; that handler closes
        // the dialog, opens the home screen and finishes this activity.
        if(mDialogAccountUnderView == null){
            mDialogAccountUnderView = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_info_been_submit_account_under_review, null,
                    new SignUpUploadDataActivity$2(this));
        }
        // The isShowing check keeps a repeated success callback from showing the dialog twice.
        if(!mDialogAccountUnderView.isShowing()){
            mDialogAccountUnderView.show();
        }
    }

    @Override
    public void onSignUpFail() {
        showToast(R.string.upload_data_fail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Results are forwarded by hand to the fragment of the current step; while mStep is -1, no
        // fragment receives them.
        if(mStepOneFragment != null && mStep == 0){
            mStepOneFragment.onActivityResult(requestCode, resultCode, data);
        }else if(mStep == 1){
            // Merchant type 0 maps to the personal page and any other value to the company page.
            if(mPresenter.getMerchantType() == 0){
                if(mStepTwoPersonalFragment != null){
                    mStepTwoPersonalFragment.onActivityResult(requestCode, resultCode, data);
                }
            }else{
                if(mStepTwoCompanyFragment != null){
                    mStepTwoCompanyFragment.onActivityResult(requestCode,resultCode,data);
                }
            }
        }
    }

    @Override
    public void onBackPressed(){
        if(getCurrentStep() != 0){
            // From step two, the step-two page chosen by merchant type is told to go back. The
            // presenter then restarts sign-up, and onGoStepOne shows step one and resets mStep to
            // 0.
            if(mPresenter.getMerchantType() == 0){
                if(mStepTwoPersonalFragment != null){
                    mStepTwoPersonalFragment.goBack();
                }
            }else{
                if(mStepTwoCompanyFragment != null){
                    mStepTwoCompanyFragment.goBack();
                }
            }
            mPresenter.restartSignUp();
            onGoStepOne();
        }else{
            // At step one, back leaves the screen. The title bar's back button also reaches this
            // method through SignUpUploadDataActivity$1.
            finish();
        }
    }

    @Override
    public void showDeviceIsDisConnectedDialog() {
        // The first call creates the dialog with $3 and $4. Later calls keep that dialog and swap
        // in $5 and $6, which repeat the same dismiss and device-manager actions.
        if(mDialogTwoButton == null){
            mDialogTwoButton = DialogUtil.createDeviceDisconnectedDialog(this, new SignUpUploadDataActivity$3(this),
                    new SignUpUploadDataActivity$4(this));
        }else{
            DialogUtil.updateDeviceDisconnectedDialog(mDialogTwoButton, new SignUpUploadDataActivity$5(this),
                    new SignUpUploadDataActivity$6(this));
        }
        // Repeated disconnect reports while the dialog is up do not show it a second time.
        if(!mDialogTwoButton.isShowing()){
            mDialogTwoButton.show();
        }
    }

    @Override
    public void dismissDeviceIsDisConnectedDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if(mDialogTwoButton != null && mDialogTwoButton.isShowing()){
            mDialogTwoButton.dismiss();
        }
    }
}
