/*
 * Holds pay type, auth code and openId for a deposit refund, with the sender's token and timestamp
 * added by the base constructor.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 押金退款接口入参
 *
 */
public class DepositRefundReqEntity extends HttpBaseReqEntity {

    public String authCode;
    public String payType;
    public String openId;

    /**
     * The argument order is payType, authCode, openId; since all three are strings, a swapped call
     * still compiles and sends the wrong values.
     */
    public DepositRefundReqEntity(String payType, String authCode, String openId) {
        super();

        this.authCode = authCode;
        this.payType = payType;
        this.openId = openId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPayType() {
        return payType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
