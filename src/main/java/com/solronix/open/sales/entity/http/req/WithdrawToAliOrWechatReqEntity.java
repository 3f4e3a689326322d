/*
 * Carries a withdrawal request with type, fee, authCode and openId, all Strings. The constructor
 * requires all four in that order. A caller without an openId must pass something explicit, such
 * as null, because no shorter constructor exists.
 */
package com.solronix.open.sales.entity.http.req;

public class WithdrawToAliOrWechatReqEntity extends HttpBaseReqEntity {
    public String type;
    public String fee;
    public String authCode;
    public String openId;

    public WithdrawToAliOrWechatReqEntity(String type, String fee, String authCode, String openId) {
        this.type = type;
        this.fee = fee;
        this.authCode = authCode;
        this.openId = openId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getFee() {
        return fee;
    }

    public String getOpenId() {
        return openId;
    }

    public String getType() {
        return type;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
