/*
 * Pairs a system order number with a pay type for card payment; both are plain unchecked strings,
 * and the base constructor adds the current user's token and timestamp.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 制卡支付接口入参
 *
 */
public class MadeCardPayReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;
    public String payType;

    public MadeCardPayReqEntity(String sysOrderId, String payType) {
        super();

        this.sysOrderId = sysOrderId;
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
