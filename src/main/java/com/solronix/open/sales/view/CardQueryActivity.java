/*
 * Card query screen: tapping the scan text opens the capture screen, and the returned code is
 * checked and handed to the presenter, which reports back through querySuccess. querySuccess fills
 * in the header and, depending on the status code, a detail block, and decides whether the action
 * button shows. That button then opens one of three follow-up screens, chosen by the presenter's
 * status. ButterKnife binds every view field in initCreate before the presenter is created and
 * attached, and clearResult wipes the previous result whenever a new scan starts.
 */
package com.solronix.open.sales.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.CaptureContract;
import com.solronix.open.sales.contract.CardQueryContract;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.presenter.CardQueryPresenter;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;
import com.solronix.open.sales.utils.TitleUtil;

public class CardQueryActivity extends AbsBaseActivity<CardQueryContract.Presenter> implements CardQueryContract.View  {
    /**
     * Extra key under which createIntent stores the card number passed in by the caller.
     */
    public static final String INTENT_CARD_NUM = "card_num";
    /**
     * Every view field below is filled by ButterKnife.bind in initCreate and stays null until
     * then.
     */
    @BindView(R.id.textView_card_query_card_num)
    public TextView mTextViewCardNum;
    @BindView(R.id.progressBar_card_query)
    public ProgressBar mProgressBar;
    @BindView(R.id.textView_card_query_operator)
    public TextView mTextViewOperator;
    @BindView(R.id.textView_card_query_card_status)
    public TextView mTextViewStatus;
    @BindView(R.id.textView_card_query_made_card_time)
    public TextView mTextViewMadeCardTime;
    @BindView(R.id.textView_card_query_phone_title)
    public TextView mTextViewPhoneTitle;
    @BindView(R.id.textView_card_query_phone)
    public TextView mTextViewPhone;
    @BindView(R.id.textView_card_query_city)
    public TextView mTextViewCity;
    @BindView(R.id.textView_card_query_face_value_title)
    public TextView mTextViewFaceValueTitle;
    @BindView(R.id.textView_card_query_face_value)
    public TextView mTextViewFaceValue;
    @BindView(R.id.textView_card_query_other_money)
    public TextView mTextViewOtherMoney;
    @BindView(R.id.textView_card_query_set_meal)
    public TextView mTextViewSetMeal;
    @BindView(R.id.textView_card_query_package)
    public TextView mTextViewPackage;
    @BindView(R.id.constraintLayout_card_query_detail_info)
    public ConstraintLayout mConstraintLayoutDetailInfo;
    @BindView(R.id.textView_card_query_notice)
    public TextView mTextViewNotice;
    @BindView(R.id.textView_card_query_detail_info)
    public TextView mTextViewDetail;
    @BindView(R.id.constraintLayout_card_query_wechat)
    public ConstraintLayout mConstraintLayoutWechat;
    @BindView(R.id.relativeLayout_card_query_scan)
    public RelativeLayout mRelativeLayout;
    @BindView(R.id.textView_card_query_scan)
    public TextView mTextViewScan;
    @BindView(R.id.button_card_query_activity)
    public Button mButtonActivity;
    /**
     * 二维码扫描控件动态改变布局高度
     */
    private void changeScanLayoutHeight(){
        // Animates the scan container from its current height to the scan text's height over one
        // second, for example from 600 px to 120 px, so that afterwards only the scan text fills
        // that area.
        ValueAnimator animator = ValueAnimator.ofInt(
                mRelativeLayout.getHeight(),
                mTextViewScan.getHeight()
        );
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Writing the layout params alone changes nothing on screen; requestLayout is
                // needed on each frame for the new height to be measured.
                mRelativeLayout.getLayoutParams().height = value;
                mRelativeLayout.requestLayout();
            }
        });
        animator.setDuration(1000).start();
    }

    /**
     * Hides or blanks the result views so no data from an earlier card stays visible while a new
     * scan is in progress.
     */
    private void clearResult(){
        mTextViewCardNum.setText("");
        mTextViewOperator.setText("");
        mTextViewStatus.setText("");
        mTextViewNotice.setVisibility(View.GONE);
        mTextViewDetail.setVisibility(View.GONE);
        mConstraintLayoutDetailInfo.setVisibility(View.GONE);
        mConstraintLayoutWechat.setVisibility(View.GONE);
        mTextViewOtherMoney.setText("");
        mButtonActivity.setVisibility(View.GONE);
    }
    @Override
    public int initContentResId() {
        return R.layout.activity_card_query;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Views are bound before the presenter is created and attached, so any later callback into
        // this view finds its fields set.
        ButterKnife.bind(this);
        mPresenter = new CardQueryPresenter();
        mPresenter.attachView(this,savedInstanceState);
    }

    @Override
    public void initTitle() {
        // The back button's listener finishes this activity and filters out clicks that come too
        // soon after the previous one.
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new CardQueryActivity$1(this))
                .setTitle(0, R.string.card_inquiry);
    }

    @Override
    public void initViews() {

    }
    /**
     * 跳转至此界面
     */
    public static Intent createIntent(Context context,String result){
        Intent intent = new Intent(context,CardQueryActivity.class);
        intent.putExtra(CardQueryActivity.INTENT_CARD_NUM,result);
        return intent;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful scan is handled; on cancel the screen stays as clearResult left it.
        // The request code is not checked, so any result arriving here is treated as a scan.
        if (resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String result = bundle.getString("result");
            // A code passes only if it is non-empty, exactly 19 characters long and accepted by
            // the presenter; an 18-character code, for example, shows a toast and sends no query.
            if(TextUtils.isEmpty(result) ||result.length() != 19 || !mPresenter.isCardValid(result)){
                this.showToast(R.string.please_scan_right_code);
                return;
            }
            mTextViewCardNum.setText(result);
            // The progress bar shown here is hidden again at the start of querySuccess.
            mProgressBar.setVisibility(View.VISIBLE);
            mPresenter.queryCard(result);
        }
    }

    @OnClick({R.id.button_card_query_activity,R.id.textView_card_query_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_card_query_activity:
                Intent intentNext;
                // Status '4' opens CardActivationActivity, '5' opens CommonWebActivity with the
                // card activation title and the card state, and '6' opens OpenYMCardActivity; any
                // other status returns without navigating. querySuccess shows the button only for
                // '4', for '5', or for '6' with error state '0'.
                if ("4".equals(mPresenter.getStatus())) {
                    intentNext = CardActivationActivity.createIntent(this,mPresenter.getTag(),mPresenter.getCardLabel(),null);
                } else if ("5".equals(mPresenter.getStatus())) {
                    intentNext = CommonWebActivity.createIntent(this,mPresenter.getTag(),this.getString(R.string.card_activation),mPresenter.getCardState(),false);
                } else if("6".equals(mPresenter.getStatus())){
                    intentNext = OpenYMCardActivity.createIntent(this,mPresenter.getTag(),mPresenter.getCardLabel(),null);
                } else{
                    return;
                }
                startActivity(intentNext);
                break;
            case R.id.textView_card_query_scan:
                // The scanner is started with request code 0, and the old result is cleared right
                // away so it is gone when the scan returns.
                Intent intent = CaptureActivity.createIntent(mAppContext, CaptureContract.TYPE_0);
                startActivityForResult(intent,0);
                clearResult();
                break;
            default:
                break;
        }
    }
    /**
     * 加载网络请求完成数据
     */
    @Override
    public void querySuccess(CardQueryRespEntity respEntity) {
        // Hidden before the null check so the spinner stops even when no data came back.
        mProgressBar.setVisibility(View.GONE);
        if(respEntity == null)
            return;
        changeScanLayoutHeight();
        mTextViewOperator.setText(respEntity.getCardTypeText());
        mTextViewStatus.setText(respEntity.getStatusText());
        if(!TextUtils.isEmpty(respEntity.getDescStr())){
            mTextViewNotice.setText(respEntity.getDescStr());
            mTextViewNotice.setVisibility(View.VISIBLE);
        }
        // Status '3' or '7' turns the status text red and '2' turns it blue, and in those cases
        // only the operator, status and notice are filled; every other status also opens the
        // detail block.
        if("3".equals(respEntity.getStatus()) || "7".equals(respEntity.getStatus())){
            mTextViewStatus.setTextColor(ContextCompat.getColor(mAppContext,R.color.red));
        } else if("2".equals(respEntity.getStatus())){
            mTextViewStatus.setTextColor(ContextCompat.getColor(mAppContext,R.color.blue));
        } else {
            mConstraintLayoutDetailInfo.setVisibility(View.VISIBLE);
            mTextViewDetail.setVisibility(View.VISIBLE);
            mTextViewMadeCardTime.setText(DateUtil.formatDateTime(respEntity.getCreateTime()));
            // Status '5' uses a different label for the phone row; all other statuses inside the
            // detail block use the plain phone-number label.
            if("5".equals(respEntity.getStatus())){
                mTextViewPhoneTitle.setText(R.string.phone_paragraph);
            } else  {
                mTextViewPhoneTitle.setText(R.string.phone_number2);
            }
            mTextViewPhone.setText(PhoneNumberUtil.formatPhoneNumber(respEntity.getPhone()));
            mTextViewCity.setText(respEntity.getCityName());
            if(TextUtils.isEmpty(respEntity.getFacePrice())){
                mTextViewFaceValue.setText("--");
            } else {
                mTextViewFaceValue.setText(String.format(this.getString(R.string.yuan), MathUtil.formatMoney(respEntity.getFacePrice())));
            }
            // Status '1' shows the amount as a price in orange, with a breakdown of selection and
            // prestore amounts and a green status; other statuses show it as face value in the
            // primary text color with a blue status.
            if ("1".equals(respEntity.getStatus())) {
                mTextViewFaceValueTitle.setText(R.string.price2);
                mTextViewFaceValue.setTextColor(ContextCompat.getColor(mAppContext, R.color.orange));
                mTextViewOtherMoney.setText(String.format(getString(R.string.card_query_price_detail),
                        MathUtil.formatMoney(respEntity.getSelectPrice()),
                        MathUtil.formatMoney(respEntity.getPrestorePrice())));
                mTextViewStatus.setTextColor(ContextCompat.getColor(mAppContext,R.color.green));
            } else{
                mTextViewFaceValueTitle.setText(R.string.face_value2);
                mTextViewFaceValue.setTextColor(ContextCompat.getColor(mAppContext, R.color.textColorBlackPrimary));
                mTextViewStatus.setTextColor(ContextCompat.getColor(mAppContext,R.color.blue));
            }
            if(TextUtils.isEmpty(respEntity.getPackageName())){
                mTextViewSetMeal.setText("--");
            } else {
                // The two spans assume the formatted text begins with the package name: for a
                // 6-character name, indexes 0 to 6 get the primary color and 6 to the end, the fee
                // description, get gray.
                String setMeal = String.format(this.getString(R.string.set_meal_detail),respEntity.getPackageName(),respEntity.getFeeDescribe());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(setMeal);
                //设置套餐名称的颜色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorBlackPrimary)),
                        0, respEntity.getPackageName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置套餐资费的颜色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.textColorGray)),
                        respEntity.getPackageName().length(), setMeal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextViewSetMeal.setText(spannableStringBuilder);
            }
            // An empty optionals list shows a dash; otherwise the entity's prepared optional text
            // is shown.
            if(respEntity.getOptionals().size() == 0){
                mTextViewPackage.setText("--");
            } else {
                mTextViewPackage.setText(respEntity.getOptionalText());
            }
            // The WeChat block and the action button appear, and the notice hides, for status '4',
            // for '5', or for '6' with error state '0'. The else branch does not hide the button;
            // it relies on clearResult having hidden it when the scan started.
            if("4".equals(respEntity.getStatus()) ||
                    "5".equals(respEntity.getStatus()) ||
                    ("6".equals(respEntity.getStatus()) &&
                            "0".equals(respEntity.getErrorState()))){
                mConstraintLayoutWechat.setVisibility(View.VISIBLE);
                mButtonActivity.setVisibility(View.VISIBLE);
                mTextViewNotice.setVisibility(View.GONE);
            } else {
                mConstraintLayoutWechat.setVisibility(View.GONE);
            }
        }
    }


}
