/*
 * Lets the user scan a card code and shows what the presenter's query returns about that card.
 * initCreate immediately launches CaptureActivity in TYPE_0 mode. onActivityResult validates the
 * scanned text, shows it, and asks the presenter to query it; if the scan is cancelled, this
 * activity finishes. The presenter reports back through querySuccess, which picks colors, labels,
 * visible sections and the action button from the response's status code. A click on the button
 * opens one of three follow-up screens, chosen by the status the presenter returns.
 */
package com.solronix.open.sales.view;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.CaptureContract;
import com.solronix.open.sales.contract.CardActivityContract;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.presenter.CardActivityPresenter;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 功能：卡信息查询
 */
public class CardActivity extends AbsBaseActivity<CardActivityContract.Presenter> implements CardActivityContract.View{

    @BindView(R.id.textView_card_activity_number)
    public TextView mTextViewNumber;
    @BindView(R.id.textView_card_activity_attribute)
    public TextView mTextViewAttribute;
    @BindView(R.id.textView_card_operator)
    public TextView mTextViewOperator;
    @BindView(R.id.textView_card_activity_notice)
    public TextView mTextViewNotice;
    @BindView(R.id.imageView_card_activity_phone)
    public ImageView mImageViewPhone;
    @BindView(R.id.textView_card_activity_phone_title)
    public TextView mTextViewPhoneTitle;
    @BindView(R.id.textView_card_activity_phone)
    public TextView mTextViewPhone;
    @BindView(R.id.textView_card_activity_city)
    public TextView mTextViewCity;
    @BindView(R.id.textView_card_activity_face_value)
    public TextView mTextViewFaceValue;
    @BindView(R.id.textView_card_activity_face_value_title)
    public TextView mTextViewFaceValueTitle;
    @BindView(R.id.textView_card_activity_other_money)
    public TextView mTextViewOtherMoney;
    @BindView(R.id.textView_card_activity_set_meal)
    public TextView mTextViewSetMeal;
    @BindView(R.id.button_card_activity)
    public Button mButton;
    @BindView(R.id.constraintLayout_card_activity_detail_info)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.textView_card_activity_package)
    public TextView mTextViewPackage;


    @Override
    public int initContentResId() {
        return R.layout.activity_card;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new CardActivityPresenter();
        mPresenter.attachView(this, savedInstanceState);
        // Request code 0 is never compared in onActivityResult, so any result delivered here is
        // treated as a scan.
        startActivityForResult(CaptureActivity.createIntent(mAppContext, CaptureContract.TYPE_0),0);
    }

    @Override
    public void initTitle() {
        TitleUtil titleUtil = new TitleUtil(this);
        titleUtil.setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleUtil.setTitle(0, R.string.activity);
    }

    /**
     * Views keep their layout defaults until querySuccess changes them.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the RESULT_CANCELED set by the scanner's back
        // button, finishes this screen as well, so it is never shown without a scan.
        if (resultCode == RESULT_OK) {
            // CaptureActivity always passes an intent when it sets RESULT_OK, so data is expected
            // to be non-null here.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String result = bundle.getString("result");
            // The scanner already requires exactly 19 characters in TYPE_0 mode; this check also
            // requires isCardValid. On failure a toast is shown and no new scan is started, so the
            // screen stays open and empty.
            if (!TextUtils.isEmpty(result) && result.length() >= 19 && mPresenter.isCardValid(result)) {
                mTextViewNumber.setText(result);
                mPresenter.queryCard(result);
            } else {
                showToast(R.string.please_scan_right_code);
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.button_card_activity)
    public void onViewClicked() {
        // Status "4" opens CardActivationActivity, "5" opens CommonWebActivity with the card
        // state, and "6" opens OpenYMCardActivity; any other status makes the click do nothing.
        Intent intent = null;
        if("4".equals(mPresenter.getStatus())) {
            intent = CardActivationActivity.createIntent(this,mPresenter.getTag(),mPresenter.getCardLabel(),null);
        } else if("5".equals(mPresenter.getStatus())) {
            intent = CommonWebActivity.createIntent(this,mPresenter.getTag(),getString(R.string.card_activation),mPresenter.getCardState(),false);
        } else if("6".equals(mPresenter.getStatus())) {
            intent = OpenYMCardActivity.createIntent(this,mPresenter.getTag(),mPresenter.getCardLabel(),null);
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void querySuccess(CardQueryRespEntity respEntity) {
        mTextViewAttribute.setText(respEntity.getStatusText());
        mTextViewOperator.setText(respEntity.getCardTypeText());
        // The notice line becomes visible only when the description is non-empty.
        if (!TextUtils.isEmpty(respEntity.getDescStr())) {
            mTextViewNotice.setText(respEntity.getDescStr());
            mTextViewNotice.setVisibility(View.VISIBLE);
        }

        // Status "3" or "7" turns the attribute red and "2" turns it blue; both branches hide the
        // phone row. They never reveal the detail layout or the button, so only the attribute,
        // operator and notice change.
        if ("3".equals(respEntity.getStatus()) || "7".equals(respEntity.getStatus())) {
            mTextViewAttribute.setTextColor(ContextCompat.getColor(mAppContext,R.color.red));
            mTextViewPhoneTitle.setVisibility(View.GONE);
            mTextViewPhone.setVisibility(View.GONE);
        } else if ("2".equals(respEntity.getStatus())) {
            mTextViewAttribute.setTextColor(ContextCompat.getColor(mAppContext,R.color.blue));
            mTextViewPhoneTitle.setVisibility(View.GONE);
            mTextViewPhone.setVisibility(View.GONE);
        } else {
            // Every other status reveals the detail block and fills it in below.
            mConstraintLayout.setVisibility(View.VISIBLE);

            if ("5".equals(respEntity.getStatus())) {
                mTextViewPhoneTitle.setText(R.string.phone_paragraph);
                mButton.setVisibility(View.VISIBLE);
            } else {
                mTextViewPhoneTitle.setText(R.string.phone_number2);
            }

            // Together with status "5" above, the button appears for "4", and for "6" only when
            // the error state is "0". This matches the statuses onViewClicked acts on.
            if ("4".equals(respEntity.getStatus()) || ("6".equals(respEntity.getStatus()) && "0".equals(respEntity.getErrorState()))) {
                mButton.setVisibility(View.VISIBLE);
            }

            mTextViewPhone.setText(PhoneNumberUtil.formatPhoneNumber(respEntity.getPhone()));
            mTextViewCity.setText(respEntity.getCityName());


            // An empty face price shows "--"; otherwise the value is formatted by
            // MathUtil.formatMoney and placed into the yuan string.
            if (TextUtils.isEmpty(respEntity.getFacePrice())) {
                mTextViewFaceValue.setText("--");
            } else {
                mTextViewFaceValue.setText(String.format(getString(R.string.yuan),MathUtil.formatMoney(respEntity.getFacePrice())));
            }

            // Status "1" relabels the amount as a price, colors it orange, turns the attribute
            // green, and fills the other-money line with the select and prestore prices. Other
            // statuses reaching here show a face value in the primary color with a blue attribute.
            if ("1".equals(respEntity.getStatus())) {
                mTextViewFaceValueTitle.setText(R.string.price2);
                mTextViewFaceValue.setTextColor(ContextCompat.getColor(mAppContext,R.color.orange));
                mTextViewOtherMoney.setText(String.format(getString(R.string.card_query_price_detail),MathUtil.formatMoney(respEntity.getSelectPrice()),MathUtil.formatMoney(respEntity.getPrestorePrice())));
                mTextViewAttribute.setTextColor(ContextCompat.getColor(mAppContext,R.color.green));
            } else {
                mTextViewFaceValueTitle.setText(R.string.face_value2);
                mTextViewFaceValue.setTextColor(ContextCompat.getColor(mAppContext,R.color.textColorBlackPrimary));
                mTextViewAttribute.setTextColor(ContextCompat.getColor(mAppContext,R.color.blue));
            }

            // 将套餐名字和优惠说明设置成不同的颜色
            if (TextUtils.isEmpty(respEntity.getPackageName())) {
                mTextViewSetMeal.setText("--");
            } else {
                String setMeal = String.format(getString(R.string.set_meal_detail),respEntity.getPackageName(), respEntity.getFeeDescribe());
                SpannableStringBuilder builder = new SpannableStringBuilder(setMeal);
                ForegroundColorSpan nameSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorBlackPrimary));
                ForegroundColorSpan feeSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.textColorGray));
                // The spans rely on set_meal_detail putting the package name first. The name color
                // covers [0, name length) and the fee color runs from there to the end; for a
                // 3-character name, characters 0–2 are dark and the rest gray.
                builder.setSpan(nameSpan, 0, respEntity.getPackageName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(feeSpan,respEntity.getPackageName().length(), setMeal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextViewSetMeal.setText(builder);
            }
            // getOptionals() must not return null here; an empty list shows "--", and otherwise
            // the text from getOptionalText is shown.
            if (respEntity.getOptionals().size() == 0) {
                mTextViewPackage.setText("--");
            } else {
                mTextViewPackage.setText(respEntity.getOptionalText());
            }
        }
    }
}
