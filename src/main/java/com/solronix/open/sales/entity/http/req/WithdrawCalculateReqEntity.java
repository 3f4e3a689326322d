/*
 * Carries a type and a fee, both as Strings, for a withdrawal calculation request. The constructor
 * is the only way to build one and needs both values.
 */
package com.solronix.open.sales.entity.http.req;

public class WithdrawCalculateReqEntity extends HttpBaseReqEntity {
    public String type;
    public String fee;

    public WithdrawCalculateReqEntity(String type, String fee) {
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
