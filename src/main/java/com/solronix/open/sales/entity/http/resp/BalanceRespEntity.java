/*
 * Holds a single String value, leftFee, with a getter and setter.
 */
package com.solronix.open.sales.entity.http.resp;

public class BalanceRespEntity {
    public String leftFee;

    public String getLeftFee() {
        return leftFee;
    }

    public void setLeftFee(String leftFee) {
        this.leftFee = leftFee;
    }
}
