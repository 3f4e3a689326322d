/*
 * Keeps the card readers found during a scan and turns them into a sectioned list. The connected
 * device, when there is one, comes first under a header row. Every other found device comes after
 * a footer row, with devices compared by serial number. saveDevice adds or replaces entries as
 * they are reported, and stopDeviceScan or destroy empties the list. scanDevices therefore shows
 * only devices saved since the last stop.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.text.TextUtils;

import com.solronix.open.sales.contract.DeviceManagerContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.view.DeviceItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 设备列表Model: 本次扫描发现的读卡器; 列表为已连接的设备 (TYPE_HEADER 标题下) 与其余可用设备
 * (TYPE_FOOTER 标题下)
 */
public class DeviceManagerRepository implements DeviceManagerContract.Model {

    /**
     * A plain ArrayList that scanDevices iterates inside its callable, so it must not change while
     * that runs.
     */
    public final List<DeviceEntity> mFoundDevices = new ArrayList<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {
        mFoundDevices.clear();
    }

    /**
     * Emits the list as it is when subscribed, on the subscriber's thread.
     */
    @Override
    public Observable<List<DeviceItemEntity>> scanDevices() {
        return Observable.fromCallable(new Callable<List<DeviceItemEntity>>() {
            @Override
            public List<DeviceItemEntity> call() {
                List<DeviceItemEntity> items = new ArrayList<>();
                DeviceEntity connected = DeviceManager.getInstance().getConnectedDevice();
                if (connected != null) {
                    items.add(new DeviceItemEntity(DeviceItemEntity.TYPE_HEADER, null));
                    items.add(new DeviceItemEntity(DeviceItemEntity.TYPE_DATA, connected));
                }
                List<DeviceItemEntity> available = new ArrayList<>();
                for (DeviceEntity device : mFoundDevices) {
                    // The connected reader is skipped here so it appears only once. For example,
                    // with connected serial A and found devices A and B, the rows are header, A,
                    // footer, B.
                    if (connected == null || !TextUtils.equals(connected.getSerialNumber(), device.getSerialNumber())) {
                        available.add(new DeviceItemEntity(DeviceItemEntity.TYPE_DATA, device));
                    }
                }
                // No footer is added when nothing else was found, so no connection and no finds
                // yield an empty list.
                if (!available.isEmpty()) {
                    items.add(new DeviceItemEntity(DeviceItemEntity.TYPE_FOOTER, null));
                    items.addAll(available);
                }
                return items;
            }
        });
    }

    /**
     * A device found again replaces the one with its address.
     */
    @Override
    public void saveDevice(DeviceEntity device) {
        for (int i = 0; i < mFoundDevices.size(); i++) {
            // Devices match by serial number, so the newer entity replaces the older one at the
            // same position and list order is kept.
            if (TextUtils.equals(mFoundDevices.get(i).getSerialNumber(), device.getSerialNumber())) {
                mFoundDevices.set(i, device);
                return;
            }
        }
        mFoundDevices.add(device);
    }

    @Override
    public void stopDeviceScan() {
        DeviceManager.getInstance().stopScan();
        // Clearing here means the next scan starts from an empty list.
        mFoundDevices.clear();
    }
}
