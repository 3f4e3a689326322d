/*
 * Describes one recharge package choice as six string fields: product number, selected marker,
 * price, size, unit and a status code. It can be built empty and then filled through setters or
 * public fields, or built in one call with the six-argument constructor.
 */
package com.solronix.open.sales.entity.http;

public class RechargeEntity {

    public RechargeEntity() { }

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles and fills
     * the wrong fields.
     */
    public RechargeEntity(String productNo, String selected, String price, String proNum, String proUnit, String status) {
        this.productNo = productNo;
        this.selected = selected;
        this.price = price;
        this.proNum = proNum;
        this.proUnit = proUnit;
        this.status = status;
    }

    /**
     * 获取包 回调中会用到
     */
    public String productNo;

    /**
     * 被选中的价格
     */
    public String selected;
    /**
     * 价格
     */
    public String price;

    /**
     * 流量包套餐大小
     */
    public String proNum;
    /**
     * 流量包
     */
    public String proUnit;

    /**
     * 是否被禁用
     * 可用：0
     * 禁用：1
     */
    public String status;

    public String getPrice() {
        return price;
    }

    public String getProNum() {
        return proNum;
    }

    public String getProUnit() {
        return proUnit;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getSelected() {
        return selected;
    }

    /**
     * Returns the raw code; comparing it against "0" or "1" is left to the caller, and any other
     * value passes through unchanged.
     */
    public String getStatus() {
        return status;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public void setProUnit(String proUnit) {
        this.proUnit = proUnit;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
