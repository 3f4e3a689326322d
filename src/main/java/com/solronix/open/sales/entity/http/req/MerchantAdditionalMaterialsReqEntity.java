/*
 * Bundles a merchant's supplementary materials: names, addresses, city, several picture fields and
 * a business licence, all as strings. It uses the no-argument base constructor, so the token is
 * built with the literal "null" signature and merchant type even though this class has its own
 * merchantType field. Every value is stored as given; nothing is checked or converted.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 商户补充材料接口入参
 *
 */
public class MerchantAdditionalMaterialsReqEntity extends HttpBaseReqEntity {

    public String rId;
    /**
     * This is only a body field; it is never handed to the base class and has no effect on the
     * token.
     */
    public String merchantType;
    public String companyName;
    /**
     * userName is independent of the base userId, which still comes from the stored user.
     */
    public String userName;

    public String address;
    public String storeAddress;
    /**
     * The picture and licence fields are strings rather than bytes, and whatever the caller puts
     * in them is passed through unchanged.
     */
    public String signPicture;
    public String doorPictureLeft;
    public String doorPictureRight;
    public String handPicture;
    public String businessLicence;
    public String cityCode;
    public  String cityName;

    /**
     * Thirteen positional strings with rId first and cityName last; adjacent pairs such as address
     * and storeAddress or doorPictureLeft and doorPictureRight can be swapped without any compile
     * error.
     */
    public MerchantAdditionalMaterialsReqEntity(String rId, String merchantType, String companyName, String userName, String address, String storeAddress, String signPicture, String doorPictureLeft, String doorPictureRight, String handPicture, String businessLicence, String cityCode, String cityName) {
        super();

        this.rId = rId;
        this.merchantType = merchantType;
        this.companyName = companyName;
        this.userName = userName;
        this.address = address;
        this.storeAddress = storeAddress;
        this.signPicture = signPicture;
        this.doorPictureLeft = doorPictureLeft;
        this.doorPictureRight = doorPictureRight;
        this.handPicture = handPicture;
        this.businessLicence = businessLicence;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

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

    public String getSignPicture() {
        return signPicture;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getrId() {
        return rId;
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

    public void setSignPicture(String signPicture) {
        this.signPicture = signPicture;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }
}
