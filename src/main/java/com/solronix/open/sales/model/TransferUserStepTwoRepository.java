/*
 * Serves the second transfer step: it uploads the old owner's photos through the shared
 * HttpRepository and reports the serial of the connected card reader, holding no state of its own.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solronix.open.sales.contract.TransferUserStepTwoContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;

import rx.Observable;

/**
 * 过户第二步 数据层: the old owner's photos
 */
public class TransferUserStepTwoRepository implements TransferUserStepTwoContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    /**
     * type "5" 原机主证件正面, "6" 背面, "7" 手持证件
     */
    @Override
    public Observable<UploadPhotoRespEntity> uploadPhoto(String phoneNumber, String type, Bitmap b) {
        // The type string goes to the server unchanged; nothing here checks it against the listed
        // values.
        return http.uploadTransferPhoto(phoneNumber, type, b);
    }

    /**
     * 已连接读卡器的序列号, 未连接时为""
     */
    @Override
    public String getDeviceId() {
        DeviceEntity device = DeviceManager.getInstance().getConnectedDevice();
        // A connected reader with no code also gives "", so callers never receive null.
        return device == null || device.getDeviceCode() == null ? "" : device.getDeviceCode();
    }
}
