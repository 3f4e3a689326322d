/*
 * Share screen for the invite code and its QR image. initCreate attaches a SharePresenter and asks
 * it to generate the QR code, which it returns through setQRCode. The four share rows each call
 * one presenter action, a long press on the image saves it, and the back button finishes the
 * screen through ShareActivity$1.
 */
package com.solronix.open.sales.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.ShareContract;
import com.solronix.open.sales.presenter.SharePresenter;
import com.solronix.open.sales.utils.TitleUtil;

public class ShareActivity extends AbsBaseActivity<ShareContract.Presenter> implements ShareContract.View {

    @BindView(R.id.textView_share_invite_code)
    public TextView mTextViewInviteCode;
    @BindView(R.id.imageView_share_qr_code)
    public ImageView mImageViewShareQr;

    @Override
    public int initContentResId() {
        return R.layout.activity_share;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new SharePresenter();
        mPresenter.attachView(this, savedInstanceState);
        mPresenter.generateQrCode();
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new ShareActivity$1(this))
                .setTitle(0, R.string.share_to_friends);
    }

    @Override
    public void initViews() {
        // Sets the width to the layout height so the QR image is square. For example, a height of
        // 200 px gives a width of 200 px; a MATCH_PARENT or WRAP_CONTENT height is copied as that
        // constant.
        ViewGroup.LayoutParams layoutParams = mImageViewShareQr.getLayoutParams();
        layoutParams.width = layoutParams.height;
        mImageViewShareQr.setLayoutParams(layoutParams);
        // 长按二维码保存到相册
        mImageViewShareQr.setOnLongClickListener(v -> {
            mPresenter.saveQrCode();
            return true;
        });
    }

    @OnClick({R.id.ll_share_wechat
            , R.id.ll_share_circle
            , R.id.ll_share_sms
            , R.id.ll_share_copy})
    public void onClick(View view) {
        // Each case only delegates; sharing and copying are done by the presenter.
        switch (view.getId()) {
            case R.id.ll_share_wechat:
                mPresenter.shareToWeChat();
                break;
            case R.id.ll_share_circle:
                mPresenter.shareToMoments();
                break;
            case R.id.ll_share_sms:
                mPresenter.shareToSms();
                break;
            case R.id.ll_share_copy:
                mPresenter.copy();
                break;
        }
    }

    @Override
    public void setInviteCode(String inviteCode) {
        mTextViewInviteCode.setText(inviteCode);
    }

    @Override
    public void setQRCode(String inviteCode, Bitmap qrCode) {
        // Updates the invite code and the image from one presenter callback.
        setInviteCode(inviteCode);
        mImageViewShareQr.setImageBitmap(qrCode);
    }
}
