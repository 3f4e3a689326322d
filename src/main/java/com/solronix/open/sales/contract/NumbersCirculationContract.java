/*
 * Defines circulation out of stock for a number segment. The Presenter loads a circulation code
 * and the segment, connects a device by code, runs a countdown, requests an auth code and submits
 * the circulation with it. The View receives the segment's bounds and dates, countdown ticks,
 * device connection states, and success or failure. Presenter and Model both expose
 * getNumbersSegment.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.resp.CirculationCodeRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.NumbersSegmentEntity;
import com.solronix.open.sales.entity.http.resp.RequestNumbersCirculationRespEntity;

import rx.Observable;

/**
 * <p>描述：流通出库</p>
 */
public interface NumbersCirculationContract {

    interface View extends IView<Presenter> {
        /**
         * All eight values arrive as Strings: two number ranges, an allocation date range, the
         * batch type and the card property.
         */
        void onQueriedNumbersSegment(String fromNumber, String toNumber, String endingFromNumber, String endingToNumber, String allocateStartDate, String allocateEndDate, String batchType, String cardProperty);
        void onCountdown(long countdown);
        /**
         * Two flags ride with the message, so one failure callback can tell the View both whether
         * to request again and whether to reset.
         */
        void onRequestFailed(String message, boolean needRequestAgain, boolean needReset);
        void onRequestSucceed();
        void onDeviceConnecting();
        void onDeviceConnected();
        void onDeviceConnectFailed();
        void onRequestAuthCodeSucceed();
        void onRequestAuthCodeFailed();
    }

    interface Presenter extends IPresenter<View, Model> {
        void loadCirculationCode();
        void loadNumbersSegment();
        /**
         * Takes an int time, while the Model's requestCountdown emits Longs, which onCountdown
         * receives as a long.
         */
        void startCountdown(int time);
        void requestAuthCode();
        void requestCirculation(String authCode);
        NumbersSegmentEntity getNumbersSegment();

        boolean isConnected();
        /**
         * Takes a device code String; the Model has setDeviceCode for a code, bindDevice for a
         * DeviceEntity and isDeviceConnected alongside isConnected.
         */
        void connectDevice(String deviceCode);
        void startCirculation();
    }

    interface Model extends IModel {
        Observable<CirculationCodeRespEntity> requestCirculationCode();
        void setDeviceCode(String code);
        boolean isDeviceConnected();

        void bindDevice(DeviceEntity entity);
        Observable<Long> requestCountdown(int time);

        Observable<NumbersSegmentEntity> requestNumbersSegment();
        Observable<String> requestAuthCode();
        /**
         * Only this request wraps its payload in HttpRespEntity; the other Model requests emit
         * their payloads, a Long or a String directly.
         */
        Observable<HttpRespEntity<RequestNumbersCirculationRespEntity>> requestNumbersCirculation(String authCode);

        NumbersSegmentEntity getNumbersSegment();
    }
}
