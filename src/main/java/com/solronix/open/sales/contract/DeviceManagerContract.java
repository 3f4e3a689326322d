/*
 * Scans for Bluetooth devices and connects one. The presenter starts and stops a scan. The model's
 * scanDevices answers lists of items as an Observable, and stopDeviceScan ends the scan. The view
 * hears when a scan starts and finishes, when Bluetooth is on or off, and each new device list.
 * saveDevice keeps a chosen DeviceEntity.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.view.DeviceItemEntity;

import java.util.List;

import rx.Observable;

public interface DeviceManagerContract {
    interface Model extends IModel {

        /**
         * List items are DeviceItemEntity, while saveDevice and connect take a DeviceEntity, so a
         * selected item is turned into that type first.
         */
        Observable<List<DeviceItemEntity>> scanDevices();

        void saveDevice(DeviceEntity device);

        void stopDeviceScan();
    }

    interface View extends IView<Presenter> {

        void onBluetoothDisabled();

        void onBluetoothEnabled();

        void updateDevices(List<DeviceItemEntity> devices);

        void clearDevices();

        void onScanStarted();

        void onScanFinished();

        void disconnect();

        void connect(DeviceEntity deviceEntity);
    }

    interface Presenter extends IPresenter<View, Model> {

        boolean isScanning();

        boolean isBluetoothEnabled();

        void refreshDevices();

        void startScan();

        void stopScan();

        void disconnect();

        void connect(DeviceEntity device);
    }
}
