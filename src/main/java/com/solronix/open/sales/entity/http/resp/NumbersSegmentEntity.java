/*
 * Holds eight String fields describing one number entry, including fee values, titles, a package
 * name and a city. There is no logic beyond getters and setters, so values come back exactly as
 * stored, including null.
 */
package com.solronix.open.sales.entity.http.resp;

//phoneNum, feeDetail, faceFee, phoneTitle, packTitle, codePhone, whiteNum, cityName
public class NumbersSegmentEntity {

    /**
     * phoneNum
     * feeDetail : null
     * faceFee : 20
     * phoneTitle
     * packTitle : 全国号卡融合18元基础档
     * codePhone
     * whiteNum
     * cityName : 北京市
     */

    public String phoneNum;
    /**
     * The sample shows feeDetail as null, so readers must expect null here even when the other
     * fields are set.
     */
    public String feeDetail;
    /**
     * A fee held as text, such as "20": Integer.parseInt("20") gives 20, but a null or empty value
     * throws.
     */
    public String faceFee;
    public String phoneTitle;
    public String packTitle;
    public String codePhone;
    public String whiteNum;
    public String cityName;

    public String getCityName() {
        return cityName ;
    }

    public String getCodePhone() {
        return codePhone ;
    }

    public String getFaceFee() {
        return faceFee ;
    }

    public String getFeeDetail() {
        return feeDetail ;
    }

    public String getPackTitle() {
        return packTitle;
    }

    public String getPhoneNum() {
        return phoneNum ;
    }

    public String getPhoneTitle() {
        return phoneTitle;
    }

    public String getWhiteNum() {
        return whiteNum ;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCodePhone(String codePhone) {
        this.codePhone = codePhone;
    }

    public void setFaceFee(String faceFee) {
        this.faceFee = faceFee;
    }

    public void setFeeDetail(String feeDetail) {
        this.feeDetail = feeDetail;
    }

    public void setPackTitle(String packTitle) {
        this.packTitle = packTitle;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhoneTitle(String phoneTitle) {
        this.phoneTitle = phoneTitle;
    }

    public void setWhiteNum(String whiteNum) {
        this.whiteNum = whiteNum;
    }
}
