/*
 * Holds the type and fee of a withdrawal request as Strings. It has the same shape as
 * WithdrawCalculateReqEntity, but the two types share nothing beyond HttpBaseReqEntity.
 */
package com.solronix.open.sales.entity.http.req;

public class WithdrawReqEntity extends HttpBaseReqEntity {
    public String type;
    public String fee;

    public WithdrawReqEntity(String type, String fee) {
        this.type = type;
        this.fee = fee;
    }

    public String getFee() {
        return fee;
    }

    public String getType() {
        return type;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setType(String type) {
        this.type = type;
    }
}
