/*
 * Drives the package purchase screen: on creation it asks the presenter for the price, and the
 * presenter's callbacks fill in the amounts, show the optional merchant-info section and raise
 * status dialogs. Every edit, spinner change, checkbox toggle and accepted signature ends in
 * checkCanPay, which has the last word on whether the pay button is enabled. The merchant-info
 * section's visibility is set from the price response and works as shared mode state. It changes
 * both the validation rules and which fields and type code the pay click hands to the presenter's
 * buyPackage. Dialogs are kept in fields so that repeated triggers reuse or replace one instance.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.BuyPackageContract;
import com.solronix.open.sales.entity.http.resp.QueryPackagePriceRespEntity;
import com.solronix.open.sales.presenter.BuyPackagePresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the View half of the buy-package contract: the presenter calls the onQueried and
 * progress methods, and this class calls back into the presenter for price, signature and
 * purchase.
 */
public class BuyPackageActivity extends AbsBaseActivity<BuyPackageContract.Presenter> implements BuyPackageContract.View {

    /**
     * Its visibility is the mode switch read by checkCanPay and onClick: GONE means a plain
     * purchase with no agreement, signature or merchant fields required.
     */
    @BindView(R.id.layout_new_buy_package_merchant_info)
    public ConstraintLayout mLayoutMerchantInfo;
    @BindView(R.id.editText_new_buy_package_user_name)
    public EditText mEditTextUserName;
    @BindView(R.id.editText_new_buy_package_user_address)
    public EditText mEditTextUserAddress;
    @BindView(R.id.editText_new_buy_package_user_phone)
    public EditText mEditTextUserPhone;
    @BindView(R.id.editText_new_buy_package_zip_code)
    public EditText mEditTextZipCode;
    @BindView(R.id.editText_merchant_info_name)
    public EditText mEditTextMerchantName;
    @BindView(R.id.editText_merchant_info_id_number)
    public EditText mEditTextIdNumber;
    @BindView(R.id.editText_merchant_info_store_name)
    public EditText mEditTextStoreName;
    @BindView(R.id.editText_merchant_info_contact_name)
    public EditText mEditTextContactName;
    @BindView(R.id.editText_merchant_info_license_number)
    public EditText mEditTextLicenseNumber;
    /**
     * Agreement checkbox; checking it opens the signature dialog, and checkCanPay refuses payment
     * while it is unchecked in merchant mode.
     */
    @BindView(R.id.checkBox_merchant_info)
    public CheckBox mCheckBox;
    @BindView(R.id.textView_new_buy_package_original_amount)
    public TextView mTextViewOriginalAmount;
    @BindView(R.id.textView_new_buy_package_pay_amount)
    public TextView mTextViewPayAmount;
    @BindView(R.id.textView_new_buy_package_hint)
    public TextView mTextViewHint;
    @BindView(R.id.imageView_merchant_info_sign)
    public ProportionImageView mImageViewSign;
    @BindView(R.id.textView_new_buy_package_pay)
    public TextView mTextViewPay;
    /**
     * Position 0 selects the personal layout and type code "2", and any other position selects the
     * enterprise layout and type code "1".
     */
    @BindView(R.id.spinner_merchant_info)
    public Spinner mSpinner;
    @BindView(R.id.layout_merchant_info_personal)
    public ConstraintLayout mLayoutPersonal;
    @BindView(R.id.layout_merchant_info_enterprise)
    public ConstraintLayout mLayoutEnterprise;
    /**
     * Overlay shown while the presenter queries payment state; the window ignores touches for as
     * long as it is visible.
     */
    @BindView(R.id.linearLayout_new_buy_package_progress_container)
    public LinearLayout mLinearLayoutProgressContainer;

    /**
     * Created lazily on first use and then reused, so cleared strokes and the listeners stay bound
     * to this single instance.
     */
    public Dialog mDialogSignature;
    /**
     * Recreated on every call to showPaymentInProgressDialog, unlike the other two dialogs.
     */
    public Dialog mSingleButtonDialog;
    /**
     * Created once with a confirm action that closes the screen, and reused after that.
     */
    public Dialog mTwoButtonDialog;

    @Override
    public int initContentResId() {
        return R.layout.activity_new_buy_kmeng_package;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Views must be bound before the presenter is attached, because the price query's
        // callbacks write straight into these fields.
        ButterKnife.bind(this);
        mPresenter = new BuyPackagePresenter();
        mPresenter.attachView(this, savedInstanceState);
        // 从服务器获取产品价格信息
        mPresenter.queryPrice();
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.buy_kmeng_package);
    }

    @Override
    public void initViews() {
        // 添加特殊字符过滤器到可输入文本的EditText
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dStart, int dEnd) {
                String pattern = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：\"”“’。，、？\\s]";
                // The pattern is compiled again on every keystroke or paste this filter sees.
                Pattern p = Pattern.compile(pattern);
                Matcher matcher = p.matcher(charSequence.toString());
                if (matcher.find()) {
                    return "";
                }
                return charSequence;
            }
        };
        // setFilters replaces the field's whole filter array, so any filter set for these fields
        // earlier, for example in the layout, no longer applies.
        mEditTextUserName.setFilters(new InputFilter[]{inputFilter});
        mEditTextUserAddress.setFilters(new InputFilter[]{inputFilter});

        mEditTextMerchantName.setFilters(new InputFilter[]{inputFilter});
        mEditTextStoreName.setFilters(new InputFilter[]{inputFilter});
        mEditTextContactName.setFilters(new InputFilter[]{inputFilter});
        mEditTextLicenseNumber.setFilters(new InputFilter[]{inputFilter});

        // 设置spinner内容
        ArrayAdapter<CharSequence> sortAdapter = ArrayAdapter.createFromResource(
                this, R.array.spinner_bug_package, android.R.layout.simple_spinner_item);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(sortAdapter);
    }

    private void showNotifyRepeatBoughtDialog() {
        if (mTwoButtonDialog == null) {
            // The confirm listener finishes the activity, so accepting this dialog leaves the
            // purchase screen.
            mTwoButtonDialog = DialogUtil.createAlertDialog(BuyPackageActivity.this, R.layout.layout_dialog_notify_repeat_bought
                    , getString(R.string.are_you_sure_you_want_to_buy_again), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
        }
        if (!mTwoButtonDialog.isShowing()) {
            mTwoButtonDialog.show();
        }
    }

    /**
     * Show dialog that user sign
     */
    private void showSignatureDialog() {
        if (mDialogSignature == null) {
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clear button: wipes the strokes in the dialog's signature view and
                            // keeps the dialog open.
                            if (mDialogSignature != null) {
                                ((SignatureView) ButterKnife.findById(mDialogSignature, R.id.signatureView_dialog_signature)).clear();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel button: closes the dialog and unchecks the agreement box.
                            // Unchecking fires checked(false), which calls dismiss again and
                            // re-runs checkCanPay, so the pay button is disabled again.
                            mDialogSignature.dismiss();
                            if (mCheckBox.isChecked()) {
                                mCheckBox.setChecked(false);
                            }
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 校验签名是否有效
                            if (((SignatureView) ButterKnife.findById(mDialogSignature, R.id.signatureView_dialog_signature)).getTouched()) {
                                // 若有效，存储到Bitmap中
                                Bitmap bitmap = ((SignatureView) ButterKnife.findById(mDialogSignature, R.id.signatureView_dialog_signature)).getBitmap();
                                // 显示签名
                                mImageViewSign.setImageBitmap(bitmap);
                                // The presenter keeps the bitmap for the later purchase request;
                                // the image view only displays it.
                                mPresenter.setSignature(bitmap);
                                // 打开开通按钮点击功能
                                mTextViewPay.setEnabled(true);
                                // 关闭签名对话框
                                mDialogSignature.dismiss();
                                // The enable just above is provisional: checkCanPay runs last and
                                // turns the button off again if any required field is still
                                // invalid.
                                checkCanPay();
                            } else {
                                // 若无效，提示用户要求重写
                                Toast.makeText(BuyPackageActivity.this, getString(R.string.signature_invalid), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    @OnClick({R.id.imageView_merchant_info_sign, R.id.textView_merchant_info_agreement, R.id.textView_new_buy_package_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_merchant_info_sign:
                showSignatureDialog();
                break;
            case R.id.textView_merchant_info_agreement:
                // Opens the merchant agreement in the in-app web screen, passing the presenter's
                // tag and the agreement title.
                startActivity(CommonWebActivity.createIntent(getActivity(), mPresenter.getTag(), getString(R.string.merchant_agreement_title),
                        "https://portal.example/service/joinAgreement.html", true));
                break;
            case R.id.textView_new_buy_package_pay:
                // All three branches make the same nine-argument call. Only the type code in the
                // sixth position and the three merchant fields differ: plain mode sends an empty
                // type and empty contact, the personal branch sends "2" with name and ID, and the
                // enterprise branch sends "1" with store name, license and contact.
                if (mLayoutMerchantInfo.getVisibility() == View.GONE) {
                    mPresenter.buyPackage(mEditTextUserName.getText().toString()
                            , mEditTextUserAddress.getText().toString()
                            , PhoneNumberUtil.getPhoneNumber(mEditTextUserPhone)
                            , mEditTextZipCode.getText().toString()
                            , "3"
                            , ""
                            , mEditTextMerchantName.getText().toString()
                            , mEditTextIdNumber.getText().toString()
                            , "");
                } else {
                    if (mSpinner.getSelectedItemPosition() == 0) {
                        // 个人
                        mPresenter.buyPackage(mEditTextUserName.getText().toString()
                                , mEditTextUserAddress.getText().toString()
                                , PhoneNumberUtil.getPhoneNumber(mEditTextUserPhone)
                                , mEditTextZipCode.getText().toString()
                                , "3"
                                , "2"
                                , mEditTextMerchantName.getText().toString()
                                , mEditTextIdNumber.getText().toString()
                                , "");
                    } else {
                        // 企业
                        mPresenter.buyPackage(mEditTextUserName.getText().toString()
                                , mEditTextUserAddress.getText().toString()
                                , PhoneNumberUtil.getPhoneNumber(mEditTextUserPhone)
                                , mEditTextZipCode.getText().toString()
                                , "3"
                                , "1"
                                , mEditTextStoreName.getText().toString()
                                , mEditTextLicenseNumber.getText().toString().replaceAll(" ", "")
                                , mEditTextContactName.getText().toString());
                    }
                }
        }
    }

    @OnItemSelected(R.id.spinner_merchant_info)
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 0 为个人，其余为企业
        if (position == 0) {
            mLayoutPersonal.setVisibility(View.VISIBLE);
            mLayoutEnterprise.setVisibility(View.GONE);
        } else {
            mLayoutPersonal.setVisibility(View.GONE);
            mLayoutEnterprise.setVisibility(View.VISIBLE);
        }
        checkCanPay();
    }

    /**
     * 检查输入的合法性，进而设置按钮是否可点击
     */
    private void checkCanPay() {
        if (mEditTextUserName.length() > 1
                && (mEditTextZipCode.length() == 0 || (mEditTextZipCode.length() > 0 && mEditTextZipCode.length() == 6))
                && mEditTextUserAddress.length() > 4
                && mEditTextUserPhone.length() >= 13) {


            // Plain purchase: once the user fields pass, nothing else is required.
            if (mLayoutMerchantInfo.getVisibility() != View.VISIBLE) {
                mTextViewPay.setEnabled(true);
                return;
            }

            if (!mCheckBox.isChecked()) {
                mTextViewPay.setEnabled(false);
                return;
            }

            if (mSpinner.getSelectedItemPosition() == 0) {
                if (mEditTextMerchantName.length() > 0
                        && mEditTextIdNumber.length() > 0) {
                    mTextViewPay.setEnabled(true);
                    return;
                }
            } else {
                if (mEditTextStoreName.length() > 0
                        && mEditTextContactName.length() > 0
                        && mEditTextLicenseNumber.length() > 0) {
                    mTextViewPay.setEnabled(true);
                    return;
                }
            }

        }
        mTextViewPay.setEnabled(false);
    }

    @OnCheckedChanged(R.id.checkBox_merchant_info)
    public void checked(boolean checked) {
        // The false branch relies on mDialogSignature already existing, which holds when the box
        // was checked earlier, since that check created it through showSignatureDialog.
        if (checked) {
            showSignatureDialog();
        } else {
            mDialogSignature.dismiss();
        }
        checkCanPay();
    }

    @OnTextChanged({R.id.editText_new_buy_package_user_name
            , R.id.editText_merchant_info_contact_name
            , R.id.editText_new_buy_package_user_address
            , R.id.editText_new_buy_package_user_phone
            , R.id.editText_new_buy_package_zip_code
            , R.id.editText_merchant_info_store_name
            , R.id.editText_merchant_info_name
            , R.id.editText_merchant_info_license_number
            , R.id.editText_merchant_info_id_number})
    public void afterTextChanged() {
        // Refreshes the error icon on all nine fields on every change, including fields in hidden
        // sections. The thresholds match checkCanPay except for the zip code; for example, a
        // one-letter name shows the fail icon until a second character is typed.
        if (mEditTextUserName.length() > 1) {
            mEditTextUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }
        if (mEditTextUserAddress.length() > 4) {
            mEditTextUserAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextUserAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }
        if (mEditTextUserPhone.length() >= 13) {
            mEditTextUserPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextUserPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }
        if (mEditTextZipCode.length() >= 6 || mEditTextZipCode.length() == 0) {
            mEditTextZipCode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextZipCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }

        if (mEditTextMerchantName.length() > 0) {
            mEditTextMerchantName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextMerchantName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }
        if (mEditTextIdNumber.length() > 0) {
            mEditTextIdNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextIdNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }

        if (mEditTextStoreName.length() > 0) {
            mEditTextStoreName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextStoreName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }
        if (mEditTextContactName.length() > 0) {
            mEditTextContactName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextContactName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }
        if (mEditTextLicenseNumber.length() > 0) {
            mEditTextLicenseNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mEditTextLicenseNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mAppContext, R.drawable.icon_verify_fail), null);
        }


        // Runs after the icons are updated so that the pay button always reflects the text that
        // just changed.
        checkCanPay();
    }

    @Override
    public void showQueryPayStateProgress() {
        mLinearLayoutProgressContainer.setVisibility(View.VISIBLE);
        // Blocks all touch input to the window so that no second pay click or edit happens while
        // the payment state is being checked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideQueryPayStateProgress() {
        // Re-checks every field and re-runs checkCanPay before touch input returns, so the pay
        // button state matches the current input.
        afterTextChanged();
        mLinearLayoutProgressContainer.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onQueriedPrice(QueryPackagePriceRespEntity priceRespEntity) {

        // A merchant status other than "1", including null, stops here: the repeat-purchase dialog
        // shows and no price or section update happens.
        if (!TextUtils.equals("1", priceRespEntity.getMerchantStatus())) {
            showNotifyRepeatBoughtDialog();
            return;
        }

        // Unlike the status check above, this does not return, so the price and section still
        // update beneath the payment-in-progress dialog.
        if (priceRespEntity.getHistoryStatus().equals("3")) {
            showPaymentInProgressDialog();
        }

        // Shows or hides the merchant section, which switches checkCanPay and onClick between
        // plain and merchant mode.
        if ("1".equals(priceRespEntity.getNeedSign())) {
            mLayoutMerchantInfo.setVisibility(View.VISIBLE);
        } else {
            mLayoutMerchantInfo.setVisibility(View.GONE);
        }

        String price = priceRespEntity.getPrice();
        String showPrice = priceRespEntity.getShowPrice();
        int intPrice;
        int intShowPrice;
        DecimalFormat decimalFormat = Constant.Format.decimalFormat;
        // Prices arrive as strings in hundredths and are shown divided by 100, so "1990" is
        // formatted from 19.9. If both strings are null they compare equal, parseInt fails and
        // zero is shown. If only showPrice is null, the third branch shows price alone. If only
        // price is null, no branch matches and both amount views keep their previous text.
        if (TextUtils.equals(price, showPrice)) {
            mTextViewOriginalAmount.setVisibility(View.GONE);
            try {
                intPrice = Integer.parseInt(showPrice);
            } catch (NumberFormatException e) {
                intPrice = 0;
            }
            mTextViewPayAmount.setText("￥" + decimalFormat.format(intPrice / 100f));
        } else if (price != null && showPrice != null) {
            try {
                intPrice = Integer.parseInt(price);
            } catch (NumberFormatException e) {
                intPrice = 0;
            }
            mTextViewPayAmount.setText("￥" + decimalFormat.format(intPrice / 100f));
            try {
                intShowPrice = Integer.parseInt(showPrice);
            } catch (NumberFormatException e) {
                intShowPrice = 0;
            }
            mTextViewOriginalAmount.setText("￥" + decimalFormat.format(intShowPrice / 100f));
            // setFlags replaces all of the paint's flags, so anti-aliasing must be passed again
            // together with the strikethrough.
            mTextViewOriginalAmount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            mTextViewOriginalAmount.setVisibility(View.VISIBLE);
        } else if (price != null) {
            mTextViewOriginalAmount.setVisibility(View.GONE);
            try {
                intPrice = Integer.parseInt(price);
            } catch (NumberFormatException e) {
                intPrice = 0;
            }
            mTextViewPayAmount.setText("￥" + decimalFormat.format(intPrice / 100f));
        }

        mTextViewHint.setText(priceRespEntity.getDescStr());
    }

    @Override
    public void onQueriedPhone(final String phone) {
        // Posted to the UI thread so that the presenter may deliver the phone from any thread.
        // Setting the text fires afterTextChanged, which refreshes the phone icon and the pay
        // button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEditTextUserPhone.setText(phone);
            }
        });
    }

    @Override
    public void onQueriedStatus(String status) {
        // Status "1" starts a fresh price query, which runs the checks in onQueriedPrice again;
        // any other status shows the repeat-purchase dialog.
        if (TextUtils.equals("1", status)) {
            mPresenter.queryPrice();
        } else {
            showNotifyRepeatBoughtDialog();
        }
    }

    @Override
    public void showPaymentInProgressDialog() {
        // A dialog still showing is dismissed before the field is overwritten, so at most one
        // payment-in-progress dialog is ever on screen.
        if (mSingleButtonDialog != null && mSingleButtonDialog.isShowing()) {
            mSingleButtonDialog.dismiss();
        }
        mSingleButtonDialog = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_payment_in_progress, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming goes to the home screen with argument 0 and finishes this activity,
                // so the user cannot continue the purchase here.
                mSingleButtonDialog.dismiss();
                startActivity(HomeActivity.createIntent(BuyPackageActivity.this, 0));
                finish();
            }
        });
        if (!mSingleButtonDialog.isShowing()) {
            mSingleButtonDialog.show();
        }
    }
}
