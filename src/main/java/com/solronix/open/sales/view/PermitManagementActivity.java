/*
 * Shows the merchant's permit, which is read back through the PermitManagementPresenter, and
 * drives signing, renewing and downloading it. updatePermit maps the permit's state to a text, a
 * color and the set of visible controls. The Sign and Renew buttons both upload the signature
 * pad's bitmap through the presenter. The shared flag mRenewAfterSign tells
 * onSignatureUploadSucceed whether to start a renewal next or just report the signing. Successful
 * callbacks end by redrawing the permit, except when a renewal follows the upload.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.PermitManagementContract;
import com.solronix.open.sales.entity.ShqpEntity;
import com.solronix.open.sales.presenter.PermitManagementPresenter;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.SignatureView;

/**
 * 许可管理: the permit's state and end date; with none the merchant signs to open one, from
 * 30 days before its end it is renewed (signed again first when not signed on this screen); the
 * signed permit can be saved.
 */
public class PermitManagementActivity extends AbsBaseActivity<PermitManagementContract.Presenter>
        implements PermitManagementContract.View {

    public TextView mTextViewState;
    public TextView mTextViewEndDate;
    public TextView mTextViewRenewHint;
    public SignatureView mSignatureView;
    public TextView mTextViewSign;
    public TextView mTextViewRenew;
    public TextView mTextViewDownload;
    /**
     * Set when a renewal waits for its signature to be uploaded first.
     */
    public boolean mRenewAfterSign;

    public static Intent createIntent(Context context, ShqpEntity shqpEntity) {
        Intent intent = new Intent(context, PermitManagementActivity.class);
        intent.putExtra(PermitManagementContract.EXTRA_KEY_BEAN, shqpEntity);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_permit_management;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new PermitManagementPresenter();
        mPresenter.attachView(this, savedInstanceState);
        // handleIntent receives the intent that createIntent fills with a ShqpEntity under
        // EXTRA_KEY_BEAN; updatePermit later reads a permit through getShqpInfo.
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.permit_management);
    }

    @Override
    public void initViews() {
        mTextViewState = findViewById(R.id.textView_permit_state);
        mTextViewEndDate = findViewById(R.id.textView_permit_end_date);
        mTextViewRenewHint = findViewById(R.id.textView_permit_renew_hint);
        mSignatureView = findViewById(R.id.signatureView_permit);
        mTextViewSign = findViewById(R.id.textView_permit_sign);
        mTextViewRenew = findViewById(R.id.textView_permit_renew);
        mTextViewDownload = findViewById(R.id.textView_permit_download);
        findViewById(R.id.textView_permit_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignatureView.clear();
            }
        });
        mTextViewSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An untouched pad is never uploaded; signed() shows a toast instead.
                if (signed()) {
                    // The flag is cleared so that the coming upload ends as a plain signing, not a
                    // renewal.
                    mRenewAfterSign = false;
                    mPresenter.uploadSignature(mSignatureView.getBitmap());
                }
            }
        });
        mTextViewRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh drawing on the pad is uploaded first, and the renewal waits for
                // onSignatureUploadSucceed. Without a drawing, a signature the presenter already
                // holds lets the renewal start at once. With neither, the user is told to sign
                // first.
                if (mSignatureView.getTouched()) {
                    mRenewAfterSign = true;
                    mPresenter.uploadSignature(mSignatureView.getBitmap());
                } else if (mPresenter.hasSignature()) {
                    mPresenter.renew();
                } else {
                    showToast(R.string.permit_sign_first);
                }
            }
        });
        mTextViewDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShqpEntity shqp = mPresenter.getShqpInfo();
                // A download happens only when the permit carries a non-empty URL; updatePermit
                // also hides this button in every other case.
                if (shqp != null && !TextUtils.isEmpty(shqp.getUrl())) {
                    mPresenter.download(shqp.getUrl());
                }
            }
        });
        // Draws the initial state after all views are found, because updatePermit writes to them.
        updatePermit();
    }

    private boolean signed() {
        if (!mSignatureView.getTouched()) {
            showToast(R.string.signature_invalid);
            return false;
        }
        return true;
    }

    /**
     * State "0" none: sign; "1" valid; "2" ending soon and "3" ended: renew. The buttons follow.
     */
    private void updatePermit() {
        ShqpEntity shqp = mPresenter.getShqpInfo();
        // A missing permit or an empty state is treated as NONE_PERMIT. This also keeps null out
        // of the switch below, since switching on a null String throws NullPointerException.
        String state = shqp == null || TextUtils.isEmpty(shqp.getState()) ? ShqpEntity.NONE_PERMIT : shqp.getState();
        int stateText;
        // Red is the default, so every state except IS_VALID is shown in red.
        int color = R.color.red;
        switch (state) {
            case ShqpEntity.IS_VALID:
                stateText = R.string.permit_valid;
                color = R.color.green;
                break;
            case ShqpEntity.WILL_EXPIRE:
                stateText = R.string.permit_will_expire;
                break;
            case ShqpEntity.BEEN_EXPIRED:
                stateText = R.string.permit_expired;
                break;
            // Any other state string, NONE_PERMIT included, gets the "none" text. The visibility
            // checks below compare against NONE_PERMIT itself, so an unrecognized state shows that
            // text with the pad, Sign and Renew all hidden.
            default:
                stateText = R.string.permit_none;
                break;
        }
        mTextViewState.setText(stateText);
        mTextViewState.setTextColor(ContextCompat.getColor(this, color));
        mTextViewEndDate.setText(shqp == null || TextUtils.isEmpty(shqp.getEndDate()) ? "--" : shqp.getEndDate());
        // A missing permit clears the renewal hint.
        mTextViewRenewHint.setText(shqp == null ? null : shqp.getRenewStr());
        boolean none = ShqpEntity.NONE_PERMIT.equals(state);
        boolean renewable = ShqpEntity.WILL_EXPIRE.equals(state) || ShqpEntity.BEEN_EXPIRED.equals(state);
        mTextViewSign.setVisibility(none ? View.VISIBLE : View.GONE);
        mTextViewRenew.setVisibility(renewable ? View.VISIBLE : View.GONE);
        // The pad and its clear button appear whenever a signature may be needed, either to open a
        // permit or to renew one.
        mSignatureView.setVisibility(none || renewable ? View.VISIBLE : View.GONE);
        findViewById(R.id.textView_permit_clear).setVisibility(none || renewable ? View.VISIBLE : View.GONE);
        mTextViewDownload.setVisibility(shqp != null && !TextUtils.isEmpty(shqp.getUrl()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSignatureUploadFailed() {
        // The flag is dropped so that a later Sign upload is not mistaken for the renewal that
        // failed.
        mRenewAfterSign = false;
    }

    @Override
    public void onSignatureUploadSucceed() {
        // The pad is cleared once its bitmap has been accepted, and the flag then decides whether
        // this upload was the first half of a renewal.
        mSignatureView.clear();
        if (mRenewAfterSign) {
            mRenewAfterSign = false;
            mPresenter.renew();
        } else {
            // A plain signing reports success and redraws so the permit's new state and buttons
            // show.
            showToast(R.string.permit_signed);
            updatePermit();
        }
    }

    @Override
    public void onRenewSucceed() {
        showToast(R.string.permit_renewed);
        // Redraws so the renewed state and end date replace the renew controls when the permit is
        // no longer renewable.
        updatePermit();
    }
}
