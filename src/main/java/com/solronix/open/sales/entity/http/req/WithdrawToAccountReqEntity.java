/*
 * Adds an SMS code to the type-and-fee withdrawal request, for a withdrawal sent to an account.
 * All three values are Strings, set through the single constructor or the setters.
 */
package com.solronix.open.sales.entity.http.req;

public class WithdrawToAccountReqEntity extends HttpBaseReqEntity {
    public String type;
    public String fee;
    public String smsCode;

    public WithdrawToAccountReqEntity(String type, String fee, String smsCode) {
        this.type = type;
        this.fee = fee;
        this.smsCode = smsCode;
    }

    public String getFee() {
        return fee;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getType() {
        return type;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
