/*
 * Holds a product number, a selection value, a price, a proNum value and a proUnit value, all as
 * Strings. Unlike the neighbouring entities, it is built through a five-argument constructor, and
 * its setters allow the values to change later.
 */
package com.solronix.open.sales.entity.http.resp;

public class PhoneInfoEntity {

    /**
     * productNo : 11302841
     * selected : 1
     * price : 200
     * proNum : 11400001
     * proUnit : 元
     */

    public String productNo;       //套餐型号
    public String selected;
    /**
     * Price as text ("200" in the sample), with its unit held separately in proUnit.
     */
    public String price;
    public String proNum;
    public String proUnit;

    /**
     * This is the only constructor, so new PhoneInfoEntity() does not compile. The arguments are
     * positional and all Strings, so swapping price and proNum still compiles but stores each
     * value in the wrong field.
     */
    public PhoneInfoEntity(String productNo, String selected, String price, String proNum, String proUnit) {
        this.productNo = productNo;
        this.selected = selected;
        this.price = price;
        this.proNum = proNum;
        this.proUnit = proUnit;
    }

    public String getPrice() {
        return price ;
    }

    public String getProNum() {
        return proNum ;
    }

    public String getProUnit() {
        return proUnit ;
    }

    public String getProductNo() {
        return productNo ;
    }

    public String getSelected() {
        return selected ;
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
}
