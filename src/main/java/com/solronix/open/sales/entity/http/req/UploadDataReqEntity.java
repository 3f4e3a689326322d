/*
 * Gathers the data for one upload request: the user's name, papers code and address, several image
 * names, order and device details, the face comparison result, liveness identification details,
 * and the pass fields. A nineteen-argument constructor fills everything at once, after which
 * values are read or changed through getters, setters or the public fields.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * Has no no-argument constructor, so every instance must come through the nineteen-argument one.
 */
public class UploadDataReqEntity extends HttpBaseReqEntity {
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
    public String papersType;
    public String passNu;//通行证编号
    public String passCardNo;//通行证办证机关签发次数

    /**
     * All nineteen parameters are strings bound by position, and their order differs from the
     * field order: signImageName comes seventh, and livingIdentificationImageName fourteenth,
     * between period and similarity. A call that passes the liveness image name fifteenth would
     * compile and store it as similarity. UploadUnicomDataReqEntity uses yet another order, taking
     * livingIdentificationImageName ninth.
     */
    public UploadDataReqEntity(String username, String iDcard, String userAddress, String imageName,
                               String backImageName, String handImageName, String signImageName, String headImageName,
                               String sysOrderId, String phoneNumber, String devInfo, String devMac, String period,
                               String livingIdentificationImageName, String similarity, String livingIdentificationSoftwareName,
                               String papersType, String passNu, String passCardNo) {
        // These assignments run in yet another order; each field still takes its same-named
        // parameter, so the order of these lines has no effect.
        this.username = username;
        this.iDcard = iDcard;
        this.userAddress = userAddress;
        this.imageName = imageName;
        this.backImageName = backImageName;
        this.handImageName = handImageName;
        this.headImageName = headImageName;
        this.sysOrderId = sysOrderId;
        this.phoneNumber = phoneNumber;
        this.devInfo = devInfo;
        this.devMac = devMac;
        this.signImageName = signImageName;
        this.period = period;
        this.livingIdentificationImageName = livingIdentificationImageName;
        this.similarity = similarity;
        this.livingIdentificationSoftwareName = livingIdentificationSoftwareName;
        this.papersType = papersType;
        this.passNu = passNu;
        this.passCardNo = passCardNo;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Spelled getiDcard here but getIDcard in UploadUnicomDataReqEntity, so code handling both
     * classes must use each one's own accessor names.
     */
    public String getiDcard() {
        return iDcard;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getImageName() {
        return imageName;
    }

    public String getBackImageName() {
        return backImageName;
    }

    public String getHandImageName() {
        return handImageName;
    }

    public String getSignImageName() {
        return signImageName;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setiDcard(String iDcard) {
        this.iDcard = iDcard;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setBackImageName(String backImageName) {
        this.backImageName = backImageName;
    }

    public void setHandImageName(String handImageName) {
        this.handImageName = handImageName;
    }

    public void setSignImageName(String signImageName) {
        this.signImageName = signImageName;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    /**
     * The accessors from here on cover the remaining fields, so every field declared above has
     * both a getter and a setter.
     */
    public String getHeadImageName() {
        return headImageName;
    }

    public void setHeadImageName(String headImageName) {
        this.headImageName = headImageName;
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

    public String getLivingIdentificationImageName() {
        return livingIdentificationImageName;
    }

    public void setLivingIdentificationImageName(String livingIdentificationImageName) {
        this.livingIdentificationImageName = livingIdentificationImageName;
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
