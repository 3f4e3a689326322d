/*
 * Cancels payment for one system order number, the only value added to the token, userId and
 * timestamp set by the base constructor.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 取消支付接口入参
 *
 */
public class PayCancelReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;

    public PayCancelReqEntity(String sysOrderId) {
        super();

        this.sysOrderId = sysOrderId;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
