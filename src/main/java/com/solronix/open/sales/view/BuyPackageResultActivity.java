/*
 * Shows the outcome of a package purchase from values passed in its Intent, plus a QR image of the
 * invite code after a successful purchase. createIntent packs four extras under the KEY constants,
 * and initCreate reads them back into fields. initViews then uses those fields to set texts,
 * colours and visibility. The presenter makes the QR image from the invite code and delivers it
 * later through onQRCodeCreated. The done button either goes home or just closes the screen.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.BusPackageResultContract;
import com.solronix.open.sales.presenter.BuyPackageResultPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 套餐购买结果页. Shows the result text from the server and, after a successful purchase, the
 * invite code with its QR image, which the presenter draws.
 */
public class BuyPackageResultActivity extends AbsBaseActivity<BusPackageResultContract.Presenter> implements BusPackageResultContract.View {

    /**
     * Extra keys shared by createIntent and initCreate; changing one side alone makes that value
     * read back as its default.
     */
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_INVITE_CODE = "inviteCode";
    public static final String KEY_DESC = "desc";
    public static final String KEY_PACKAGE_ID = "packageId";

    @BindView(R.id.textView_buy_package_result_state)
    public TextView mTextViewState;
    @BindView(R.id.textView_buy_package_result_desc)
    public TextView mTextViewDesc;
    @BindView(R.id.linearLayout_buy_package_result_qr_container)
    public LinearLayout mLinearLayoutQrContainer;
    @BindView(R.id.imageView_buy_package_result_qr_code)
    public ImageView mImageViewQrCode;
    @BindView(R.id.textView_buy_package_result_invite_code)
    public TextView mTextViewInviteCode;
    @BindView(R.id.textView_buy_package_result_order_number)
    public TextView mTextViewOrderNumber;
    @BindView(R.id.textView_buy_package_result_done)
    public TextView mTextViewDone;

    /**
     * Read once from the Intent in initCreate and used by initViews and onClick.
     */
    public boolean mSuccess;
    public String mInviteCode;
    public String mDesc;
    public String mPackageId;

    /**
     * @param isSuccess  whether the package was bought
     * @param inviteCode shown with its QR image, only on success
     * @param desc       the server's description of the result
     * @param packageId  the order number, may be null
     */
    public static Intent createIntent(Context context, boolean isSuccess, String inviteCode, String desc, String packageId) {
        Intent intent = new Intent(context, BuyPackageResultActivity.class);
        intent.putExtra(KEY_SUCCESS, isSuccess);
        intent.putExtra(KEY_INVITE_CODE, inviteCode);
        intent.putExtra(KEY_DESC, desc);
        intent.putExtra(KEY_PACKAGE_ID, packageId);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_buy_package_result;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing success extra defaults to false, so the screen falls back to the not-done
        // layout.
        mSuccess = intent.getBooleanExtra(KEY_SUCCESS, false);
        mInviteCode = intent.getStringExtra(KEY_INVITE_CODE);
        mDesc = intent.getStringExtra(KEY_DESC);
        mPackageId = intent.getStringExtra(KEY_PACKAGE_ID);
        mPresenter = new BuyPackageResultPresenter();
        mPresenter.attachView(this, savedInstanceState);
        // The QR image comes back through onQRCodeCreated.
        if (mSuccess && !TextUtils.isEmpty(mInviteCode)) {
            mPresenter.createQrCode(mInviteCode);
        }
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.buy_package_result_title);
    }

    @Override
    public void initViews() {
        mTextViewState.setText(mSuccess ? R.string.buy_package_result_success : R.string.buy_package_result_not_done);
        // Both text and colour follow mSuccess; for example, false gives
        // buy_package_result_not_done in the buy_package_fail colour.
        mTextViewState.setTextColor(ContextCompat.getColor(this, mSuccess ? R.color.buy_package_success : R.color.buy_package_fail));
        mTextViewDesc.setText(mDesc);
        // A null or empty description hides the line instead of leaving a blank row.
        mTextViewDesc.setVisibility(TextUtils.isEmpty(mDesc) ? View.GONE : View.VISIBLE);
        if (mSuccess && !TextUtils.isEmpty(mInviteCode)) {
            // The invite code appears as text through a format string; its image arrives
            // separately through onQRCodeCreated.
            mTextViewInviteCode.setText(getString(R.string.buy_package_result_invite_code, mInviteCode));
            mLinearLayoutQrContainer.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutQrContainer.setVisibility(View.GONE);
        }
        // A null or empty packageId hides the order number line entirely.
        if (TextUtils.isEmpty(mPackageId)) {
            mTextViewOrderNumber.setVisibility(View.GONE);
        } else {
            mTextViewOrderNumber.setText(getString(R.string.buy_package_result_order_number, mPackageId));
            mTextViewOrderNumber.setVisibility(View.VISIBLE);
        }
        // The label matches what onClick does: a done label after success, a back label otherwise.
        mTextViewDone.setText(mSuccess ? R.string.buy_package_result_done : R.string.buy_package_result_back);
    }

    @Override
    public void onQRCodeCreated(Bitmap bitmap) {
        // Sets whatever bitmap the presenter sends for the invite code.
        mImageViewQrCode.setImageBitmap(bitmap);
    }

    /**
     * After a purchase the button goes home; otherwise it goes back to the purchase screen.
     */
    @OnClick(R.id.textView_buy_package_result_done)
    public void onClick(View view) {
        if (mSuccess) {
            // After success, the home screen is started before this screen finishes; in either
            // case finish closes this one.
            startActivity(HomeActivity.createIntent(this, 0));
        }
        finish();
    }
}
