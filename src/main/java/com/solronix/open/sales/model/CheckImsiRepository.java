/*
 * Reads the SIM's ICCID and IMSI through DeviceManager's reader. Each subscription runs the read
 * on an io thread and delivers the result on the main thread. An exception thrown by the read
 * reaches the subscriber's onError.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.CheckImsiContract;
import com.solronix.open.sales.device.DeviceManager;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SIM卡检测Model: 经已连接的读卡器读SIM卡; 未连接或读不到时出错
 */
public class CheckImsiRepository implements CheckImsiContract.Model {

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public Observable<String> fetchIccid() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // The read runs inside the callable, so it stays off the main thread and only
                // happens once subscribed.
                return DeviceManager.getInstance().readIccid();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> fetchImsi() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // Follows the same path as fetchIccid, but reads the IMSI instead.
                return DeviceManager.getInstance().readImsi();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
