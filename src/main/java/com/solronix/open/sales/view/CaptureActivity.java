/*
 * Hosts a scanning view that decodes bar codes and QR codes and hands the decoded text back to the
 * activity that started it. The caller builds the launch intent with createIntent, which carries a
 * byte type. initCreate creates the presenter, and the presenter reads that type from the intent.
 * initViews then maps the type to a decode mode and registers this activity as the decode
 * listener. A successful decode is put in the result bundle under "result" and the activity
 * finishes with RESULT_OK; the title back button sets RESULT_CANCELED before finishing.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.frame.qrcode.CaptureView;
import com.solronix.frame.qrcode.ICaptureView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.CaptureContract;
import com.solronix.open.sales.presenter.CapturePresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 功能：二维码扫描
 */
public final class CaptureActivity extends AbsBaseActivity<CaptureContract.Presenter> implements CaptureContract.View, ICaptureView.OnDecodeResultListener {

    /**
     * These fields are filled by ButterKnife.bind in initCreate and are null before that call.
     */
    @BindView(R.id.frameLayout_capture_activity_container)
    public FrameLayout mContainer;
    @BindView(R.id.captureView_capture_activity)
    public CaptureView mCaptureView;
    @BindView(R.id.frameLayout_common_title_container)
    public FrameLayout mTitleContainer;

    /**
     * The type travels as a byte extra under the key "type"; CardActivity passes
     * CaptureContract.TYPE_0.
     */
    public static Intent createIntent(Context context, byte type) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // initViews and onResult both read the type through mPresenter.getType(), so the presenter
        // must exist and must have read the intent before either of them runs.
        ButterKnife.bind(this);
        mPresenter = new CapturePresenter();
        mPresenter.attachView(this, savedInstanceState);
        mPresenter.readTypeFromIntent(getIntent());
    }

    @Override
    public void initTitle() {
        TitleUtil titleUtil = new TitleUtil(this);
        titleUtil.setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        titleUtil.setTitle(0,"扫码");
    }


    @Override
    public void initViews() {
        // If the type matches none of the three constants, no mode is set and CaptureView keeps
        // whatever mode it starts with.
        int type = mPresenter.getType();
        // 按扫码类型设置识别模式
        if (type == CaptureContract.TYPE_1) {
            mCaptureView.setMode(ICaptureView.MODE_BAR_CODE);
        } else if (type == CaptureContract.TYPE_2) {
            mCaptureView.setMode(ICaptureView.MODE_QR_CODE);
        } else if (type == CaptureContract.TYPE_0) {
            mCaptureView.setMode(ICaptureView.MODE_ALL);
        }
        // This registration routes every decoded result to onResult below.
        mCaptureView.setOnDecodeResultListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onPause() {
        // Scanning is paused while the activity is not in the foreground and restarted in
        // onResume.
        mCaptureView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mCaptureView.resume();
        super.onResume();
    }

    /**
     * 扫描后返回的结果
     *
     * @param result 扫描的结果
     * @param extras 随结果返回的数据
     */
    @Override
    public boolean onResult(String result, Bundle extras) {
        // In TYPE_0 mode only 19-character results are accepted; for example, a 13-digit bar code
        // produces a toast and the activity stays open so the user can scan again.
        if (mPresenter.getType() == CaptureContract.TYPE_0 && result.length() != 19) {
            showToast(R.string.code_is_wrong);
            return false;
        }
        // The decoded text is added to the extras the scanner supplied, so the caller gets both in
        // one bundle; CardActivity reads the text back with the key "result".
        extras.putString("result", result);

        Intent intent = new Intent();
        intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        finish();
        return false;
    }
}
