package com.solronix.open.sales.entity;

/**
 * One pay account of the merchant (login payInfoList). Keys as the stand-in server sends them;
 * no caller reads a member yet.
 */
public class PayInfoEntity {

    public String payType;    // 2: 支付宝, 3: 微信
    public String payName;
    public String account;

    public String getPayType() {
        return payType;
    }

    public String getPayName() {
        return payName;
    }

    public String getAccount() {
        return account;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
