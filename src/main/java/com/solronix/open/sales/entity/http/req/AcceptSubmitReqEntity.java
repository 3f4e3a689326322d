/*
 * Request entity, a subclass of HttpBaseReqEntity, whose only field of its own is the order id
 * passed to its constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class AcceptSubmitReqEntity extends HttpBaseReqEntity {


    /**
     * sysOrderId : 订单号
     */

    public String sysOrderId;

    public AcceptSubmitReqEntity(String sysOrderId) {
        this.sysOrderId = sysOrderId;

    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
