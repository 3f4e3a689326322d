/*
 * Submits an order by pairing its system order number with the card's iccid, both stored unchanged
 * after the base constructor has attached the current user's token and timestamp.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 提交订单接口入参
 *
 */
public class OrderSubmitReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;
    public String iccid;

    public OrderSubmitReqEntity(String sysOrderId, String iccid) {
        super();

        this.sysOrderId = sysOrderId;
        this.iccid = iccid;
    }

    public String getIccid() {
        return iccid;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
