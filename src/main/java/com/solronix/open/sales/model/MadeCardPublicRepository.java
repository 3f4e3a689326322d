/*
 * Model for the card-making screen that forwards activation, IMSI and card-status requests to the
 * shared HttpRepository singleton and uploads a record of each card write. Each request method
 * picks the white-list endpoint when checkLocalWhiteList is true and the plain endpoint otherwise.
 * It returns the Observable without subscribing, so the caller decides threading and when the
 * request runs. The class holds no state, so init and destroy have nothing to do.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.MadeCardContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.WriteCardTimeEntity;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MadeCardPublicRepository implements MadeCardContract.Model {

    @Override
    public Observable<HttpRespEntity> requestCardActivation(String sysOrderId, String iccid, boolean checkLocalWhiteList) {
        return checkLocalWhiteList ? HttpRepository.getInstance().requestCardActivationWhiteList(sysOrderId, iccid) :
                HttpRepository.getInstance().requestCardActivation(sysOrderId, iccid);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void saveCardRecord(String result, String errorMsg, String orderId, boolean writeSuccess) {
        // A device must be connected when this runs, because its device code is read straight from
        // the returned entity.
        DeviceEntity entity = DeviceManager.getInstance().getConnectedDevice();
        // The timestamp is epoch milliseconds as a decimal string. The last field is "7" when
        // the write succeeded and "6" otherwise.
        WriteCardTimeEntity writeCardTimeEntity = new WriteCardTimeEntity(System.currentTimeMillis() + "", "1", entity.getDeviceCode(),
                result, errorMsg, orderId, writeSuccess ? "7" : "6");
        // The upload call takes a list, so the single record is wrapped in a one-element list.
        List<WriteCardTimeEntity> list = new ArrayList<>();
        list.add(writeCardTimeEntity);
        // Subscribing here is what starts the upload. The response is ignored, so the caller gets
        // no result or completion signal from this method.
        HttpRepository.getInstance().uploadWriteCardTime(list).subscribe(new Action1<HttpRespEntity>() {
            @Override
            public void call(HttpRespEntity httpRespEntity) {

            }
        });
    }

    @Override
    public Observable<HttpRespEntity<GetImsiRespEntity>> requestImsi(String sysOrderId, String iccid, boolean checkLocalWhiteList) {
        return checkLocalWhiteList ? HttpRepository.getInstance().requestImsiWhiteList(sysOrderId, iccid) :
                HttpRepository.getInstance().requestImsi(sysOrderId, iccid);
    }

    @Override
    public Observable<HttpRespEntity> requestCardStatus(String sysOrderId, boolean checkLocalWhiteList) {
        return checkLocalWhiteList ? HttpRepository.getInstance().requestCardStatusWhiteList(sysOrderId) :
                HttpRepository.getInstance().requestCardStatus(sysOrderId);
    }

    @Override
    public void destroy() {

    }
}
