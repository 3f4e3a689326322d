/*
 * Gathers the data checked when a merchant signs up. It covers merchant type, invite and device
 * codes, payment account ids, shop and legal-person details, city, two addresses, five image
 * numbers, a device identifier and a period. Every value is a public String filled once by the
 * 19-argument constructor. The getters and setters only read or overwrite single fields and do no
 * validation, so nulls and empty strings pass through. Because the fields are public, code can
 * also read or write them directly and bypass the accessors.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 入网核对信息请求
 *
 */

public class SignUpUploadDataReqEntity extends HttpBaseReqEntity {
    /**
     * 商户类型
     */
    public String merchantType;
    /**
     * 邀请码
     */
    public String inviteCode;

    /**
     * 设备编码
     */
    public String deviceCode;
    /**
     * 支付宝账号
     */
    public String alipayId;
    /**
     * 微信账号
     */
    public String weichatId;
    /**
     * 商铺名字
     */
    public String companyName;
    /**
     * 法人名字
     */
    public String userName;
    /**
     * 法人身份证号
     */
    public String idCard;
    /**
     * 城市编码
     */
    public String cityCode;
    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 地址
     */
    public String address;
    /**
     * 图片1
     */
    public String imgNo1;
    /**
     * 图片2
     */
    public String imgNo2;
    /**
     * 图片3
     */
    public String imgNo3;
    /**
     * 图片4
     */
    public String imgNo4;
    /**
     * 图片5
     */
    public String imgNo5;

    /**
     * 设备标识
     */
    public String devMac;
    /**
     * 期数
     */
    public String period;
    /**
     * 店铺地址
     */
    public String storeAddress;

    /**
     * The argument order differs from the field order and is easy to misuse. merchantType is
     * fifth, userName comes before companyName, and imgNo5 follows devMac and period rather than
     * imgNo4, just before storeAddress. For example, a call ending (…, img4, mac, "3", img5,
     * shopAddr) puts img5 in imgNo5 and "3" in period. All 19 parameters are String, so the
     * compiler accepts any swap.
     */
    public SignUpUploadDataReqEntity(String inviteCode, String deviceCode, String alipayId, String weichatId, String merchantType, String userName, String companyName, String idCard, String cityCode, String cityName, String address, String imgNo1, String imgNo2, String imgNo3, String imgNo4, String devMac, String period, String imgNo5, String storeAddress) {
        this.inviteCode = inviteCode;
        this.deviceCode = deviceCode;
        this.alipayId = alipayId;
        this.weichatId = weichatId;
        this.merchantType = merchantType;
        this.userName = userName;
        this.companyName = companyName;
        this.idCard = idCard;
        this.cityCode = cityCode;
        this.cityName = cityName;
        // address and storeAddress are separate fields filled from separate arguments; setting one
        // never changes the other.
        this.address = address;
        this.imgNo1 = imgNo1;
        this.imgNo2 = imgNo2;
        this.imgNo3 = imgNo3;
        this.imgNo4 = imgNo4;
        // devMac has no getter or setter; after construction it is reached only through the public
        // field.
        this.devMac = devMac;
        this.period = period;
        this.imgNo5 = imgNo5;
        this.storeAddress = storeAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getAlipayId() {
        return alipayId;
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

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getImgNo1() {
        return imgNo1;
    }

    public String getImgNo2() {
        return imgNo2;
    }

    public String getImgNo3() {
        return imgNo3;
    }

    public String getImgNo4() {
        return imgNo4;
    }

    public String getImgNo5() {
        return imgNo5;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getPeriod() {
        return period;
    }

    public String getStoreAddress() {
        return storeAddress;
    }


    public String getUserName() {
        return userName;
    }

    public String getWeichatId() {
        return weichatId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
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

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setImgNo1(String imgNo1) {
        this.imgNo1 = imgNo1;
    }

    public void setImgNo2(String imgNo2) {
        this.imgNo2 = imgNo2;
    }

    public void setImgNo3(String imgNo3) {
        this.imgNo3 = imgNo3;
    }

    public void setImgNo4(String imgNo4) {
        this.imgNo4 = imgNo4;
    }

    public void setImgNo5(String imgNo5) {
        this.imgNo5 = imgNo5;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeichatId(String weichatId) {
        this.weichatId = weichatId;
    }
}
