/*
 * Carries the device code to be checked, adding a deviceId field to the common request base.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 设备编码校验请求
 */
public class CheckDeviceIdReqEntity extends HttpBaseReqEntity {

    public String deviceId;

    public CheckDeviceIdReqEntity(String deviceId) {
        this.deviceId = deviceId;
    }
}
