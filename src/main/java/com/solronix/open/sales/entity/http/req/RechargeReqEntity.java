/*
 * Carries a recharge request with an amount, a payment type and a client IP, all as Strings set by
 * the constructor and changed only through plain setters.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 充值请求
 *
 */

public class RechargeReqEntity extends HttpBaseReqEntity {
    /**
     * 充值金额
     */
    public String rechFee;

    /**
     * 支付类型
     */
    public String type;

    /**
     * 客户端IP
     */
    public String spbillCreateIP;


    /**
     * The amount is stored as text and never parsed here, so its format (for example "10.00"
     * versus "1000") is whatever the caller passes. Arguments follow the order amount, type, IP.
     */
    public RechargeReqEntity(String rechFee, String type, String spbillCreateIP) {
        this.rechFee = rechFee;
        this.type = type;
        this.spbillCreateIP = spbillCreateIP;
    }

    public String getRechFee() {
        return rechFee;
    }

    public String getSpbillCreateIP() {
        return spbillCreateIP;
    }

    public String getType() {
        return type;
    }

    public void setRechFee(String rechFee) {
        this.rechFee = rechFee;
    }

    public void setSpbillCreateIP(String spbillCreateIP) {
        this.spbillCreateIP = spbillCreateIP;
    }

    public void setType(String type) {
        this.type = type;
    }
}
