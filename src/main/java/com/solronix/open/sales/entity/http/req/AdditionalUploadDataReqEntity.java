/*
 * Request entity, a subclass of HttpBaseReqEntity, that gathers the data for a supplementary
 * upload on an order: person and document details, several image names, a similarity value, device
 * details and opening options. It has no constructor of its own, so callers create it empty and
 * set each of its twenty-one public string fields, either directly or through the field's setter.
 * Any field not set stays null. Every field has one getter and one setter that read or write it
 * directly, with no validation or conversion.
 */
package com.solronix.open.sales.entity.http.req;

public class AdditionalUploadDataReqEntity extends HttpBaseReqEntity {

    /**
     * The field declaration order differs from the accessor order below, which is alphabetical;
     * adding a field means writing its getter and setter by hand.
     */
    public String passCardNo;
    /**
     * The image fields hold names as plain Strings; this class does not check that they are
     * present or that they refer to an upload.
     */
    public String signImageName;
    public String livingWareName;
    public String userName;
    public String papersType;
    public String livingImgName;
    public String papersCode;
    public String backImageName;
    public String handImageName;
    /**
     * sysOrderId links this upload to an order; it is a plain field like the rest, and no
     * constructor requires it.
     */
    public String sysOrderId;
    public String userAddress;
    /**
     * Similarity is text, not a number, so no range or format is enforced here.
     */
    public String similarity;
    public String imageName;
    public String headImageName;
    /**
     * devMac and devInfo are likewise free-form strings passed through unchanged.
     */
    public String devMac;
    public String phone;
    public String stopType;
    public String passNu;
    public String period;
    public String openModel;
    public String devInfo;

    public String getBackImageName() {
        return backImageName;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public String getDevMac() {
        return devMac;
    }

    public String getHandImageName() {
        return handImageName;
    }

    public String getHeadImageName() {
        return headImageName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getLivingImgName() {
        return livingImgName;
    }

    public String getLivingWareName() {
        return livingWareName;
    }

    public String getOpenModel() {
        return openModel;
    }

    public String getPapersCode() {
        return papersCode;
    }

    public String getPapersType() {
        return papersType;
    }

    public String getPassCardNo() {
        return passCardNo;
    }

    public String getPassNu() {
        return passNu;
    }

    public String getPeriod() {
        return period;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignImageName() {
        return signImageName;
    }

    public String getSimilarity() {
        return similarity;
    }

    public String getStopType() {
        return stopType;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setBackImageName(String backImageName) {
        this.backImageName = backImageName;
    }

    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setHandImageName(String handImageName) {
        this.handImageName = handImageName;
    }

    public void setHeadImageName(String headImageName) {
        this.headImageName = headImageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLivingImgName(String livingImgName) {
        this.livingImgName = livingImgName;
    }

    public void setLivingWareName(String livingWareName) {
        this.livingWareName = livingWareName;
    }

    public void setOpenModel(String openModel) {
        this.openModel = openModel;
    }

    public void setPapersCode(String papersCode) {
        this.papersCode = papersCode;
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public void setPassCardNo(String passCardNo) {
        this.passCardNo = passCardNo;
    }

    public void setPassNu(String passNu) {
        this.passNu = passNu;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignImageName(String signImageName) {
        this.signImageName = signImageName;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setStopType(String stopType) {
        this.stopType = stopType;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
