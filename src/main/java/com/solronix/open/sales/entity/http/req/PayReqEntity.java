/*
 * Holds the three String values of a payment request: system order id, payment type and client IP.
 * The constructor sets them, and plain getters and setters read or replace them without
 * validation.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 支付请求类
 */

public class PayReqEntity extends HttpBaseReqEntity {
    /**
     * 系统订单号
     */
    public String sysOrderId;
    /**
     * 支付类型
     */
    public String type;

    /**
     * 客户端IP
     */
    public String spbillCreateIP;

    /**
     * Arguments go in the order order id, type, IP; all are String, so the compiler won't catch a
     * swap.
     */
    public PayReqEntity(String sysOrderId, String type, String spbillCreateIP) {
        this.sysOrderId = sysOrderId;
        this.type = type;
        this.spbillCreateIP = spbillCreateIP;
    }

    public String getSpbillCreateIP() {
        return spbillCreateIP;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getType() {
        return type;
    }

    public void setSpbillCreateIP(String spbillCreateIP) {
        this.spbillCreateIP = spbillCreateIP;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
