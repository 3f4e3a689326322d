/*
 * Holds three String values, account, imgUrl and outTradeNum, with plain getters and setters;
 * imgUrl is kept as text and is not parsed or checked as a URL here.
 */
package com.solronix.open.sales.entity.http.resp;

public class UserPayRespEntity {

    public String account;
    public String imgUrl;
    public String outTradeNum;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOutTradeNum() {
        return outTradeNum;
    }

    public void setOutTradeNum(String outTradeNum) {
        this.outTradeNum = outTradeNum;
    }
}
