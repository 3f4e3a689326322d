/*
 * Holds the fields of one transfer-user request as public strings and lets the object pass between
 * Android components as a Parcelable. writeToParcel writes twenty-five strings in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order, so the
 * two methods together define one wire format. Getters and setters exist for every field, but
 * because every field is public, callers may also assign fields directly.
 */
package com.solronix.open.sales.entity.http.req;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the fields declared here travel through the parcel; state held by HttpBaseReqEntity is not
 * written, so a copy rebuilt through CREATOR holds only what the superclass's no-argument
 * constructor leaves.
 */
public class TransferUserReqEntity extends HttpBaseReqEntity implements Parcelable {
    public String userName;
    public String papersType;
    public String papersCode;
    public String userAddress;
    public String papersImage;
    public String devSN;
    public String devMacAddr;
    public String backImage;
    public String fourthImage;
    public String phoneNumber;
    public String password;
    /**
     * Starts as an empty string rather than null, but only for objects made with the no-argument
     * constructor; the Parcel constructor overwrites it with whatever was written, and that may be
     * null.
     */
    public String note = "";
    public String deadLine;
    public String handImage;
    /**
     * Defaults to "1" only with the no-argument constructor; as with note, the Parcel constructor
     * replaces this default with the parceled value.
     */
    public String formerPaperType = "1";//原身份证类型
    public String formerPaperImage;//原身份证图片（正面）
    public String formerBackImage;//原身份证背面图片
    public String formerFourthImage;
    public String headImageName;
    public String sysOrderId;
    public String livingImgName;
    public String livingWareName;
    public String similarity;
    public String passNu;//通行证编号
    public String passCardNo;//通行证办证机关签发次数

    /**
     * Leaves every field null except note and formerPaperType, which keep their initial values.
     */
    public TransferUserReqEntity() { }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. A field added, removed or
     * moved in one method must change at the same position in the other, or every later field is
     * read into the wrong slot; for example, writing passNu before similarity on one side only
     * would put the similarity value into passNu.
     */
    public TransferUserReqEntity(Parcel in) {
        userName = in.readString();
        papersType = in.readString();
        papersCode = in.readString();
        userAddress = in.readString();
        papersImage = in.readString();
        devSN = in.readString();
        devMacAddr = in.readString();
        backImage = in.readString();
        fourthImage = in.readString();
        phoneNumber = in.readString();
        password = in.readString();
        note = in.readString();
        deadLine = in.readString();
        handImage = in.readString();
        formerPaperType = in.readString();
        formerPaperImage = in.readString();
        formerBackImage = in.readString();
        formerFourthImage = in.readString();
        headImageName = in.readString();
        sysOrderId = in.readString();
        livingImgName = in.readString();
        livingWareName = in.readString();
        similarity = in.readString();
        passNu = in.readString();
        passCardNo = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * objects from a parcel.
     */
    public static final Creator<TransferUserReqEntity> CREATOR = new Creator<TransferUserReqEntity>() {
        @Override
        public TransferUserReqEntity createFromParcel(Parcel in) {
            return new TransferUserReqEntity(in);
        }

        @Override
        public TransferUserReqEntity[] newArray(int size) {
            return new TransferUserReqEntity[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public String getPapersType() {
        return papersType;
    }

    public String getPapersCode() {
        return papersCode;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getPapersImage() {
        return papersImage;
    }

    public String getDevSN() {
        return devSN;
    }

    public String getDevMacAddr() {
        return devMacAddr;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getFourthImage() {
        return fourthImage;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getNote() {
        return note;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public String getHandImage() {
        return handImage;
    }

    public String getFormerPaperType() {
        return formerPaperType;
    }

    public String getFormerPaperImage() {
        return formerPaperImage;
    }

    public String getFormerBackImage() {
        return formerBackImage;
    }

    public String getFormerFourthImage() {
        return formerFourthImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public void setPapersCode(String papersCode) {
        this.papersCode = papersCode;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setPapersImage(String papersImage) {
        this.papersImage = papersImage;
    }

    public void setDevSN(String devSN) {
        this.devSN = devSN;
    }

    public void setDevMacAddr(String devMacAddr) {
        this.devMacAddr = devMacAddr;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setFourthImage(String fourthImage) {
        this.fourthImage = fourthImage;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public void setHandImage(String handImage) {
        this.handImage = handImage;
    }

    public void setFormerPaperType(String formerPaperType) {
        this.formerPaperType = formerPaperType;
    }

    public void setFormerPaperImage(String formerPaperImage) {
        this.formerPaperImage = formerPaperImage;
    }

    public void setFormerBackImage(String formerBackImage) {
        this.formerBackImage = formerBackImage;
    }

    public void setFormerFourthImage(String formerFourthImage) {
        this.formerFourthImage = formerFourthImage;
    }

    public String getHeadImageName() {
        return headImageName;
    }

    public void setHeadImageName(String headImageName) {
        this.headImageName = headImageName;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getLivingImgName() {
        return livingImgName;
    }

    public void setLivingImgName(String livingImgName) {
        this.livingImgName = livingImgName;
    }

    public String getLivingWareName() {
        return livingWareName;
    }

    public void setLivingWareName(String livingWareName) {
        this.livingWareName = livingWareName;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(papersType);
        dest.writeString(papersCode);
        dest.writeString(userAddress);
        dest.writeString(papersImage);
        dest.writeString(devSN);
        dest.writeString(devMacAddr);
        dest.writeString(backImage);
        dest.writeString(fourthImage);
        dest.writeString(phoneNumber);
        dest.writeString(password);
        dest.writeString(note);
        dest.writeString(deadLine);
        dest.writeString(handImage);
        dest.writeString(formerPaperType);
        dest.writeString(formerPaperImage);
        dest.writeString(formerBackImage);
        dest.writeString(formerFourthImage);
        dest.writeString(headImageName);
        dest.writeString(sysOrderId);
        dest.writeString(livingImgName);
        dest.writeString(livingWareName);
        dest.writeString(similarity);
        dest.writeString(passNu);
        dest.writeString(passCardNo);
    }
}
