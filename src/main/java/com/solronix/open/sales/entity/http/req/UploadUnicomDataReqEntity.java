/*
 * Gathers the data for one upload request: the user's name, papers code and address, several image
 * names, order and device details, the face comparison result, liveness identification details,
 * contact phone, email and address, and the pass fields. It has the same fields as
 * UploadDataReqEntity plus linkPhone, linkEmail and linkAddress. A twenty-two-argument constructor
 * fills all of them at once, and setters or the public fields allow changes afterwards.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * Has no no-argument constructor, so every instance must come through the full constructor.
 */
public class UploadUnicomDataReqEntity extends HttpBaseReqEntity {
    public String username;
    public String iDcard;
    public String userAddress;
    public String imageName;
    public String backImageName;
    public String handImageName;
    public String signImageName;
    public String headImageName;
    public String sysOrderId;
    public String phoneNumber;
    public String devInfo;
    public String devMac;
    public String period;
    public String similarity;//人脸比对结果
    public String livingIdentificationSoftwareName;
    public String livingIdentificationImageName;
    /**
     * linkPhone, linkEmail and linkAddress are the fields this class has beyond
     * UploadDataReqEntity; the constructor takes them as its seventeenth to nineteenth arguments.
     */
    public String linkPhone;
    public String linkEmail;
    public String linkAddress;
    /**
     * papersType, passNu and passCardNo are the last three constructor arguments, matching the end
     * of UploadDataReqEntity's list.
     */
    public String papersType;
    public String passNu;//通行证编号
    public String passCardNo;//通行证办证机关签发次数

    /**
     * All twenty-two parameters are strings bound by position, in an order unlike both the field
     * order and UploadDataReqEntity: livingIdentificationImageName is ninth, right after
     * headImageName, and sysOrderId is tenth. An argument shifted by one still compiles; for
     * example, sysOrderId given ninth lands in livingIdentificationImageName and pushes each later
     * value one field along, so phoneNumber would end up in sysOrderId.
     */
    public UploadUnicomDataReqEntity(String username, String iDcard, String userAddress, String imageName,
                                     String backImageName, String handImageName, String signImageName, String headImageName,
                                     String livingIdentificationImageName, String sysOrderId, String phoneNumber,
                                     String devInfo, String devMac,String period, String similarity,
                                     String livingIdentificationSoftwareName, String linkPhone, String linkEmail,
                                     String linkAddress, String papersType, String passNu, String passCardNo) {
        // The assignments run in yet another order; each field takes its same-named parameter, so
        // reordering these lines changes nothing.
        this.username = username;
        this.iDcard = iDcard;
        this.userAddress = userAddress;
        this.imageName = imageName;
        this.backImageName = backImageName;
        this.handImageName = handImageName;
        this.livingIdentificationImageName = livingIdentificationImageName;
        this.sysOrderId = sysOrderId;
        this.phoneNumber = phoneNumber;
        this.devInfo = devInfo;
        this.devMac = devMac;
        this.period = period;
        this.similarity = similarity;
        this.livingIdentificationSoftwareName = livingIdentificationSoftwareName;
        this.linkPhone = linkPhone;
        this.linkEmail = linkEmail;
        this.linkAddress = linkAddress;
        this.headImageName = headImageName;
        this.signImageName = signImageName;
        this.papersType = papersType;
        this.passNu = passNu;
        this.passCardNo = passCardNo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Spelled getIDcard and setIDcard here, unlike getiDcard and setiDcard in UploadDataReqEntity.
     */
    public String getIDcard() {
        return iDcard;
    }

    public void setIDcard(String iDcard) {
        this.iDcard = iDcard;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getBackImageName() {
        return backImageName;
    }

    public void setBackImageName(String backImageName) {
        this.backImageName = backImageName;
    }

    public String getHandImageName() {
        return handImageName;
    }

    public void setHandImageName(String handImageName) {
        this.handImageName = handImageName;
    }

    public String getLivingIdentificationImageName() {
        return livingIdentificationImageName;
    }

    public void setLivingIdentificationImageName(String livingIdentificationImageName) {
        this.livingIdentificationImageName = livingIdentificationImageName;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getLivingIdentificationSoftwareName() {
        return livingIdentificationSoftwareName;
    }

    public void setLivingIdentificationSoftwareName(String livingIdentificationSoftwareName) {
        this.livingIdentificationSoftwareName = livingIdentificationSoftwareName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkEmail() {
        return linkEmail;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getHeadImageName() {
        return headImageName;
    }

    public void setHeadImageName(String headImageName) {
        this.headImageName = headImageName;
    }

    public String getSignImageName() {
        return signImageName;
    }

    public void setSignImageName(String signImageName) {
        this.signImageName = signImageName;
    }

    public String getPapersType() {
        return papersType;
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public String getPassNu() {
        return passNu;
    }

    public void setPassNu(String passNu) {
        this.passNu = passNu;
    }

    public String getPassCardNo() {
        return passCardNo;
    }

    public void setPassCardNo(String passCardNo) {
        this.passCardNo = passCardNo;
    }
}
