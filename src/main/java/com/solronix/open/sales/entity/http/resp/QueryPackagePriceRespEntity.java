/*
 * Holds six String values with plain getters and setters; nothing is parsed, so price and
 * showPrice are independent text values that this class never reconciles.
 */
package com.solronix.open.sales.entity.http.resp;

public class QueryPackagePriceRespEntity {

    public String descStr;
    public String needSign;
    public String historyStatus;
    public String merchantStatus;
    /**
     * Stored as text, so a caller doing arithmetic must parse it, and it stays null if never set.
     */
    public String price;
    public String showPrice;

    /**
     * The accessors follow a different order from the fields, which has no effect on behaviour.
     */
    public String getHistoryStatus() {
        return historyStatus;
    }

    public void setHistoryStatus(String historyStatus) {
        this.historyStatus = historyStatus;
    }

    public String getMerchantStatus() {
        return merchantStatus;
    }

    public void setMerchantStatus(String merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public String getNeedSign() {
        return needSign;
    }

    public void setNeedSign(String needSign) {
        this.needSign = needSign;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }
}
