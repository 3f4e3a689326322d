/*
 * Holds a merchant's supplementary details: personal and company names, a type code, two
 * addresses, five pictures, an order id, a remark and city fields. Per the class comment's sample,
 * each picture field carries a base64-encoded string, so decoding is left to the caller. Every
 * field is a public String with a plain getter and setter, so nothing is checked and unset values
 * stay null.
 */
package com.solronix.open.sales.entity.http.resp;

public class MerchantAdditionalInfoRespEntity {


    /**
     * userName : 姓名
     * companyName : 商户名
     * merchantType : 1
     * address : 商户地址
     * storeAddress
     * signPicture : base64编码串
     * handPicture : base64编码串
     * doorPictureLeft : base64编码串
     * doorPictureRight : base64编码串
     * businessLicence : base64编码串
     * orderId : 订单号
     * remark : 备注
     */

    public String userName;
    public String companyName;
    /**
     * A type code kept as text ("1" in the sample), so compare it with equals unless a number is
     * really needed.
     */
    public String merchantType;
    public String address;
    /**
     * Separate from address: the two are stored side by side, and neither is filled from the
     * other.
     */
    public String storeAddress;
    /**
     * This field and the next four carry encoded image data as text and are stored as given, with
     * no length or format check.
     */
    public String signPicture;
    public String handPicture;
    public String doorPictureLeft;
    public String doorPictureRight;
    public String businessLicence;
    public String orderId;
    public String remark;
    /**
     * cityName and cityCode are not in the class comment's sample, and like the rest they stay
     * null when unset.
     */
    public String cityName;
    public String cityCode;

    public String getAddress() {
        return address;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDoorPictureLeft() {
        return doorPictureLeft;
    }

    public String getDoorPictureRight() {
        return doorPictureRight;
    }

    public String getHandPicture() {
        return handPicture;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignPicture() {
        return signPicture;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDoorPictureLeft(String doorPictureLeft) {
        this.doorPictureLeft = doorPictureLeft;
    }

    public void setDoorPictureRight(String doorPictureRight) {
        this.doorPictureRight = doorPictureRight;
    }

    public void setHandPicture(String handPicture) {
        this.handPicture = handPicture;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSignPicture(String signPicture) {
        this.signPicture = signPicture;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
