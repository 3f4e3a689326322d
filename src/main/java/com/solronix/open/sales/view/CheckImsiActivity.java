/*
 * Shows whether the SIM reader and the network are available and reads the card's IMSI and ICCID
 * through the presenter. onResume refreshes both state lines each time the screen returns.
 * onClick, matched by view id, starts a read, or sends the user to the device manager when the
 * presenter reports no valid IMSI, and copies the shown ICCID. The presenter fills the results
 * through setImsi and setIccid, and setIccid also writes the result line.
 */
package com.solronix.open.sales.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.CheckImsiContract;
import com.solronix.open.sales.presenter.CheckImsiPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * SIM卡检测: 读卡器与网络的状态, 经读卡器读出的IMSI (部分隐藏) 与ICCID. Tapping the ICCID copies it.
 */
public class CheckImsiActivity extends AbsBaseActivity<CheckImsiContract.Presenter> implements CheckImsiContract.View {

    public TextView mTextViewDeviceState;
    public TextView mTextViewNetState;
    public Button mButtonImsiCheck;
    public TextView mTextViewImsi;
    public TextView mTextViewIccid;
    public TextView mTextViewResult;
    public LinearLayout mLiearLayoutIccid;
    public LinearLayout mLinearLayoutImsi;

    @Override
    public int initContentResId() {
        return R.layout.activity_check_imsi;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new CheckImsiPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.check_imsi_title);
    }

    @Override
    public void initViews() {
        // Both result rows stay hidden until a read fills them.
        mLinearLayoutImsi.setVisibility(View.GONE);
        mLiearLayoutIccid.setVisibility(View.GONE);
    }

    /**
     * The states are shown again on every return, e.g. from the device manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reader counts as connected when the presenter reports a valid IMSI, whose text is
        // shown in the device line.
        if (mPresenter.isImsiValid()) {
            mTextViewDeviceState.setText(getString(R.string.check_imsi_device_connected, mPresenter.getImsiText()));
            mTextViewDeviceState.setTextColor(ContextCompat.getColor(this, R.color.device_connected));
        } else {
            mTextViewDeviceState.setText(R.string.check_imsi_device_not_connected);
            mTextViewDeviceState.setTextColor(ContextCompat.getColor(this, R.color.device_text_secondary));
        }
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as no network.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // Both network strings take the presenter's ICCID text as their format argument.
        mTextViewNetState.setText(getString(network != null && network.isConnected()
                ? R.string.check_imsi_network_connected : R.string.check_imsi_network_none, mPresenter.getIccidText()));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_check_imsi_check:
                // Without a reader the user is sent to the device manager; onResume redraws the
                // states on return.
                if (!mPresenter.isImsiValid()) {
                    showToast(R.string.device_read_not_connected);
                    startActivity(DeviceManagerActivity.createIntent(this, true));
                    return;
                }
                // The previous result is cleared so an old pass or fail isn't shown while the new
                // read runs.
                mTextViewResult.setText("");
                mPresenter.loadImsi();
                break;
            case R.id.textView_check_imsi_card_num:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty ICCID copies nothing and shows no toast.
                if (clipboard != null && !TextUtils.isEmpty(mTextViewIccid.getText())) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("ICCID", mTextViewIccid.getText()));
                    showToast(R.string.check_imsi_copied);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The ICCID comes last; an empty one means the check failed.
     */
    @Override
    public void setIccid(String iccid) {
        // An empty ICCID hides its row and shows the fail text; any other value shows the row and
        // the ok text.
        mTextViewIccid.setText(iccid);
        mLiearLayoutIccid.setVisibility(TextUtils.isEmpty(iccid) ? View.GONE : View.VISIBLE);
        mTextViewResult.setText(TextUtils.isEmpty(iccid) ? R.string.check_imsi_result_fail : R.string.check_imsi_result_ok);
    }

    @Override
    public void setImsi(String imsi) {
        mTextViewImsi.setText(imsi);
        // An empty IMSI keeps its row hidden.
        mLinearLayoutImsi.setVisibility(TextUtils.isEmpty(imsi) ? View.GONE : View.VISIBLE);
    }
}
