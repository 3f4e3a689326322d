/*
 * Holds three String values, countStr, deductMoney and getMoney, with plain accessors; because the
 * field is named getMoney, its getter is getGetMoney. No arithmetic ties the three values together
 * here.
 */
package com.solronix.open.sales.entity.http.resp;

public class WithdrawCalculateRespEntity {
    public String countStr;
    public String deductMoney;
    public String getMoney;

    public String getCountStr() {
        return countStr;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }

    public String getGetMoney() {
        return getMoney;
    }

    public void setGetMoney(String getMoney) {
        this.getMoney = getMoney;
    }
}
