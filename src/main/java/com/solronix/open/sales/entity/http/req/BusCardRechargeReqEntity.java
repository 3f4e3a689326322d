/*
 * Request entity for recharging a bus card on an existing order, carrying the order id, phone
 * number and device identifier set by the constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class BusCardRechargeReqEntity extends HttpBaseReqEntity {

    /**
     * Takes three String parameters in the order sysOrderId, phone, imei; swapping any two still
     * compiles.
     */
    public BusCardRechargeReqEntity(String sysOrderId, String phone, String imei) {
        this.sysOrderId = sysOrderId;
        this.phone = phone;
        this.imei = imei;
    }

    /**
     * 订单id
     */
    public String sysOrderId;
    /**
     * 充值手机号
     */
    public String phone;
    /**
     * 公交刷卡设备
     */
    public String imei;

    public String getImei() {
        return imei;
    }

    public String getPhone() {
        return phone;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
