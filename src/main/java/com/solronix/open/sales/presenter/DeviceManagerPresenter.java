/*
 * Presenter for the device list screen: it switches the Bluetooth adapter on and off, drives
 * scanning through the DeviceManager singleton and the repository, and connects a chosen device.
 * View actions call DeviceManager or BluetoothDeviceService directly, and their results arrive
 * later as event codes in handleEvent. handleEvent updates the view and usually reloads the list
 * by subscribing again to the model's scanDevices stream. Two public flags record whether a
 * Bluetooth toggle or a connection started here is still pending, so only the matching event
 * closes the progress dialog.
 */
package com.solronix.open.sales.presenter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.DeviceManagerContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.device.service.BluetoothDeviceService;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.view.DeviceItemEntity;
import com.solronix.open.sales.model.DeviceManagerRepository;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>Description:设备列表选择界面，负责蓝牙开启关闭，扫描设备，连接设备。<br>
 * 部分逻辑涉及蓝牙设备的使用，请考虑蓝牙是否已关闭。<br>
 */
public class DeviceManagerPresenter extends AbsPresenter<DeviceManagerContract.View, DeviceManagerContract.Model> implements DeviceManagerContract.Presenter {

    /**
     * Set when this presenter asks the adapter to switch off or on; the adapter-state event clears
     * it and closes the dialog only while it is set, so state changes not started here leave the
     * dialog alone.
     */
    public boolean bluetoothToggling;
    /**
     * Set once location permission is granted in connect, and cleared only by the two
     * connection-result events, which close the dialog only while it is set.
     */
    public boolean connecting;

    @Override
    public void handleEvent(int eventCode, Object data) {
        // Cases that break fall through to loadDevices at the end; cases that return update the
        // view without reloading the list.
        switch (eventCode) {
            case Constant.DeviceCode.deviceCode257:
                // A DeviceEntity payload is stored through the model and the list reloaded; any
                // other payload type returns without saving or reloading.
                if (data instanceof DeviceEntity) {
                    mModel.saveDevice(((DeviceEntity) data));
                    break;
                }
                return;
            case Constant.DeviceCode.deviceCode513:
                if (connecting) {
                    connecting = false;
                    mView.dismissProgressDialog();
                }
                break;
            // Same as the previous case, but the failure toast is shown even when the attempt was
            // not started from this screen.
            case Constant.DeviceCode.deviceCode514:
                if (connecting) {
                    connecting = false;
                    mView.dismissProgressDialog();
                }
                mView.showToast("连接失败");
                break;
            case Constant.DeviceCode.deviceCode259:
                mView.onScanFinished();
                return;
            case Constant.DeviceCode.deviceCode258:
                mView.onScanStarted();
                // The scan start is always shown, but the list reloads only when DeviceManager
                // reports a connected device.
                if (!DeviceManager.getInstance().isConnected()) {
                    return;
                }
                break;
            case Constant.DeviceCode.deviceCode260:
                if (bluetoothToggling) {
                    bluetoothToggling = false;
                    mView.dismissProgressDialog();
                }
                // Non-Integer payloads are ignored; an Integer equal to STATE_ON counts as
                // enabled, and any other value, such as STATE_TURNING_ON or STATE_OFF, counts as
                // disabled.
                if (data instanceof Integer) {
                    if ((int) data == BluetoothAdapter.STATE_ON) {
                        mView.onBluetoothEnabled();
                    } else {
                        mView.onBluetoothDisabled();
                    }
                }
                return;
            default:
                return;
        }
        // 有蓝牙相关事件时，重新加载设备列表即可
        loadDevices();
    }

    @Override
    public void handleMessage(int messageCode, String message) {
        // Any message, whatever its code or text, just closes the progress dialog and ends the
        // scan indicator.
        mView.dismissProgressDialog();
        mView.onScanFinished();
    }

    @Override
    public void attachView(DeviceManagerContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // DeviceManager is configured before the repository is created and initialised; mModel
        // stays null until this runs, so the other methods need the view attached first.
        DeviceManager.getInstance().setDeviceType(1);
        DeviceManager.getInstance().setAutoConnect(false);
        mModel = new DeviceManagerRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void connect(final DeviceEntity device) {
        // Location permission is asked first; a denial only shows a toast, and errors from the
        // permission stream are swallowed.
        mSubscriptions.add(mView.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted) {
                            mView.showToast(com.solronix.open.sales.R.string.have_no_location_permission);
                            return;
                        }
                        connecting = true;
                        mView.showProgressDialog(com.solronix.open.sales.R.string.connecting_device);
                        connectDevice(device);
                    }
                }));

    }

    @Override
    public boolean isBluetoothEnabled() {
        // Checks that the device has Bluetooth at all before asking the service whether it is
        // switched on.
        return BluetoothDeviceService.isBluetoothAvailable(mView.getAppContext()) && BluetoothDeviceService.getInstance().isEnabled();
    }

    @Override
    public void startScan() {
        // Clears the list, drops any connection and asks the adapter to switch off, marking a
        // toggle as pending so the adapter-state event closes the dialog.
        bluetoothToggling = true;
        mView.showProgressDialog(com.solronix.open.sales.R.string.try_to_disable_bluetooth);
        mView.clearDevices();
        DeviceManager.getInstance().disconnect();
        BluetoothDeviceService.getInstance().disable();
    }

    @Override
    public boolean isScanning() {
        // Marks a toggle as pending and asks the adapter to switch on, returning what the service
        // reports for that request; the final state reaches the view through the adapter-state
        // event.
        bluetoothToggling = true;
        mView.showProgressDialog(com.solronix.open.sales.R.string.try_to_enable_bluetooth);
        return BluetoothDeviceService.getInstance().enable();
    }

    @Override
    public void stopScan() {
        DeviceManager.getInstance().stopScan();
    }

    @Override
    public void refreshDevices() {
        // Stops the model's scan, empties the list, restarts DeviceManager scanning and then
        // subscribes to the model's list again.
        mModel.stopDeviceScan();
        mView.clearDevices();
        DeviceManager.getInstance().startScan();
        loadDevices();
    }

    @Override
    public void disconnect() {
        DeviceManager.getInstance().disconnect();
        loadDevices();
    }

    private void loadDevices() {
        // Each call adds a new subscription to mSubscriptions; every emitted list replaces the
        // view's list, and errors are ignored.
        mSubscriptions.add(mModel.scanDevices()
                .subscribe(new Subscriber<List<DeviceItemEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<DeviceItemEntity> deviceEntities) {
                        mView
                                .updateDevices(deviceEntities);
                    }
                }));
    }

    private void connectDevice(final DeviceEntity device) {
        mView.showProgressDialog(com.solronix.open.sales.R.string.connecting_device);
        // The blocking connect runs on an IO thread and emits one empty value on the main thread,
        // where completion or an error closes the dialog; the outcome of the connection comes
        // later as an event.
        mSubscriptions.add(Observable.unsafeCreate(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                DeviceManager.getInstance().connect(device);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                }));
    }

    @Override
    public void destroy() {
        // Scanning is stopped before the base class tears down.
        DeviceManager.getInstance().stopScan();
        super.destroy();
    }
}
