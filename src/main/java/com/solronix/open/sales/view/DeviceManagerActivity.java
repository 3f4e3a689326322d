/*
 * Runs the reader-management screen: it shows whether Bluetooth is on, lists the readers that
 * DeviceManagerPresenter reports, and passes scan, connect and disconnect requests to that
 * presenter. initCreate creates the presenter, and initViews reads it straight away, so initCreate
 * has to run first. The presenter answers through this class's View callbacks, which keep the
 * switch, the hint, the progress bar, the scan label and mScanning in step. When the screen is
 * opened with finishOnConnected and a connect was asked for here, the first list update that has a
 * header row on top closes the screen.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.adapter.DeviceAdapter;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.DeviceManagerContract;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.view.DeviceItemEntity;
import com.solronix.open.sales.presenter.DeviceManagerPresenter;
import com.solronix.open.sales.utils.TitleUtil;

import java.util.List;

/**
 * 设备管理: 蓝牙开关, 扫描读卡器, 连接与断开. Opened from a card screen it closes once the reader
 * picked here is connected.
 */
public class DeviceManagerActivity extends AbsBaseActivity<DeviceManagerContract.Presenter> implements DeviceManagerContract.View {

    /**
     * Intent extra read once in initCreate. When it is absent the value is false, so the screen
     * stays open after a reader connects.
     */
    public static final String KEY_FINISH_ON_CONNECTED = "finishOnConnected";

    @BindView(R.id.switch_device_manager_bluetooth)
    public Switch mSwitchBluetooth;
    @BindView(R.id.textView_device_manager_bluetooth_hint)
    public TextView mTextViewBluetoothHint;
    @BindView(R.id.textView_device_manager_scan)
    public TextView mTextViewScan;
    @BindView(R.id.progressBar_device_manager_scanning)
    public ProgressBar mProgressBarScanning;
    @BindView(R.id.recyclerView_device_manager_devices)
    public RecyclerView mRecyclerViewDevices;

    /**
     * Created in initViews with this activity and the layout inflater. It is emptied whenever
     * Bluetooth turns off.
     */
    public DeviceAdapter mAdapter;
    public boolean mFinishOnConnected;
    /** A connect was asked for on this screen. */
    public boolean mConnectRequested;
    /**
     * Set by onScanStarted and cleared by onScanFinished, which onBluetoothDisabled also calls. A
     * tap on the scan label reads it to choose between stopping the scan and refreshing the list.
     */
    public boolean mScanning;

    /**
     * @param finishOnConnected close once a reader picked here is connected (back to the caller)
     */
    public static Intent createIntent(Context context, boolean finishOnConnected) {
        Intent intent = new Intent(context, DeviceManagerActivity.class);
        intent.putExtra(KEY_FINISH_ON_CONNECTED, finishOnConnected);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_device_manager;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields through DeviceManagerActivity_ViewBinding and sends clicks on
        // the switch and the scan label to onClick. This has to happen before initViews touches
        // those fields.
        ButterKnife.bind(this);
        mFinishOnConnected = getIntent().getBooleanExtra(KEY_FINISH_ON_CONNECTED, false);
        mPresenter = new DeviceManagerPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitle(0, R.string.device_manager_title);
    }

    @Override
    public void initViews() {
        mAdapter = new DeviceAdapter(this, mInflater);
        mRecyclerViewDevices.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewDevices.setAdapter(mAdapter);
        // Sets the first state from the presenter's current Bluetooth state, so the switch, the
        // hint and the list agree from the start. When Bluetooth is on, this path also asks for
        // refreshDevices.
        if (mPresenter.isBluetoothEnabled()) {
            onBluetoothEnabled();
        } else {
            onBluetoothDisabled();
        }
    }

    @OnClick({R.id.switch_device_manager_bluetooth, R.id.textView_device_manager_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_device_manager_bluetooth:
                // The presenter's isScanning turns Bluetooth on and startScan turns it off; the
                // result comes back as onBluetoothEnabled or onBluetoothDisabled
                if (mSwitchBluetooth.isChecked()) {
                    mPresenter.isScanning();
                } else {
                    mPresenter.startScan();
                }
                break;
            case R.id.textView_device_manager_scan:
                // Scan label: with Bluetooth off it only shows a toast. During a scan a tap stops
                // the scan, and otherwise a tap refreshes the device list.
                if (!mPresenter.isBluetoothEnabled()) {
                    showToast(R.string.device_bluetooth_off_hint);
                } else if (mScanning) {
                    mPresenter.stopScan();
                } else {
                    mPresenter.refreshDevices();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBluetoothDisabled() {
        mSwitchBluetooth.setChecked(false);
        mTextViewBluetoothHint.setVisibility(View.VISIBLE);
        // No reader can be listed while Bluetooth is off, so the rows are dropped and the scan UI
        // is reset. onScanFinished also clears mScanning, so the next tap on the label refreshes
        // instead of trying to stop a scan.
        mAdapter.clear();
        onScanFinished();
    }

    @Override
    public void onBluetoothEnabled() {
        mSwitchBluetooth.setChecked(true);
        mTextViewBluetoothHint.setVisibility(View.GONE);
        // Turning Bluetooth on asks for a fresh device list straight away instead of waiting for a
        // tap on the scan label.
        mPresenter.refreshDevices();
    }

    @Override
    public void updateDevices(List<DeviceItemEntity> devices) {
        mAdapter.setItems(devices);
        // The connected device heads the list
        if (mFinishOnConnected && mConnectRequested && !devices.isEmpty()
                && devices.get(0).getItemType() == DeviceItemEntity.TYPE_HEADER) {
            // Example: the screen is opened with createIntent(ctx, true) and the user taps a
            // reader, so connect sets mConnectRequested. The next list whose row 0 is TYPE_HEADER
            // finishes the activity. A header that was already shown before the tap does not close
            // the screen, because the flag is still false at that point.
            finish();
        }
    }

    @Override
    public void clearDevices() {
        mAdapter.clear();
    }

    @Override
    public void onScanStarted() {
        mScanning = true;
        mProgressBarScanning.setVisibility(View.VISIBLE);
        mTextViewScan.setText(R.string.device_scanning);
    }

    @Override
    public void onScanFinished() {
        mScanning = false;
        mProgressBarScanning.setVisibility(View.GONE);
        mTextViewScan.setText(R.string.device_scan);
    }

    @Override
    public void disconnect() {
        mPresenter.disconnect();
    }

    @Override
    public void connect(DeviceEntity deviceEntity) {
        // The flag is set before the presenter call, so a list update that arrives during or after
        // the connect already sees it.
        mConnectRequested = true;
        mPresenter.connect(deviceEntity);
    }
}
