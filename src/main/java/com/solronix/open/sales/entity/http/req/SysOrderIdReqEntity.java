/*
 * Wraps a single system order id for requests that act on one order; the constructor sets it and
 * the setter may replace it, unchecked.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 根据订单号操作请求
 *
 */

public class SysOrderIdReqEntity extends HttpBaseReqEntity {
    public String sysOrderId;

    public SysOrderIdReqEntity(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
