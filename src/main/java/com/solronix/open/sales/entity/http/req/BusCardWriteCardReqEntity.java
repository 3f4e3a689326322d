/*
 * Request entity for writing to a bus card, pairing an order id with the writing device's
 * identifier.
 */
package com.solronix.open.sales.entity.http.req;

public class BusCardWriteCardReqEntity extends HttpBaseReqEntity {

    /**
     * sysOrderId : 订单id
     * imei : 公交写卡设备ID
     */

    public String sysOrderId;
    public String imei;

    /**
     * The order id comes first and the device id second; both are Strings, so a swap still
     * compiles.
     */
    public BusCardWriteCardReqEntity(String sysOrderId, String imei) {
        this.sysOrderId = sysOrderId;
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
