/*
 * Collects the data checked when a card is reissued (identity, contact details, five image names,
 * liveness results, reason codes and verification values) and lets it cross Android component
 * boundaries as a Parcelable. Values enter through the 20-argument constructor or the setters.
 * writeToParcel flattens all 21 fields as strings in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. The two sequences form the
 * contract between sender and receiver: adding, removing or reordering a field on one side without
 * the other shifts every later value into the wrong field.
 */
package com.solronix.open.sales.entity.http.req;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 补卡核对信息请求
 *
 */

public class ReplaceCardUploadDataReqEntity extends HttpBaseReqEntity implements Parcelable {

    /**
     * 姓名
     */
    public String userName;
    /**
     * 身份证
     */
    public String papersCode;
    /**
     * 号码
     */
    public String phone;
    /**
     * 地址
     */
    public String userAddress;
    /**
     * 照片1
     */
    public String imageName;
    /**
     * 照片2
     */
    public String backImageName;
    /**
     * 照片3
     */
    public String handImageName;
    /**
     * 照片4
     */
    public String signImageName;
    /**
     * 照片5
     */
    public String headImageName;
    /**
     * 补卡方式，默认为"1"
     */
    public String openModel = "1";
    /**
     * 证件类型
     */
    public String papersType;
    /**
     * 用户输入的验证码
     */
    public String passCardNo;
    /**
     * 读卡返回的passNu
     */
    public String passNu;
    /**
     * 营业厅设备信息
     */
    public String devInfo;
    /**
     * 设备标识
     */
    public String devMac;
    /**
     * 期数
     */
    public String period;
    /**
     * 补卡原因编码
     */
    public String reqReasonCode;
    /**
     * 原因描述
     */
    public String reqReason;
    /**
     * 活体图片名称
     */
    public String livingImgName;
    /**
     * 活体留痕名称
     */
    public String livingWareName;
    /**
     * 相似度
     */
    public String similarity;

    /**
     * Takes every field except openModel, which keeps its initializer value "1" unless
     * setOpenModel changes it. The argument order does not match the parcel order: papersType,
     * passNu and passCardNo come last here, after similarity. All 20 parameters are String, so the
     * compiler cannot flag a swapped argument.
     */
    public ReplaceCardUploadDataReqEntity(String phone, String userName, String papersCode, String userAddress, String imageName, String backImageName, String handImageName, String signImageName, String headImageName, String devInfo, String devMac, String period, String reqReasonCode, String reqReason, String livingImgName, String livingWareName, String similarity,String papersType,String passNu ,String passCardNo) {
        this.phone = phone;
        this.userName = userName;
        this.papersCode = papersCode;
        this.userAddress = userAddress;
        this.imageName = imageName;
        this.backImageName = backImageName;
        this.handImageName = handImageName;
        this.signImageName = signImageName;
        this.headImageName = headImageName;
        this.devInfo = devInfo;
        this.devMac = devMac;
        this.period = period;
        this.reqReasonCode = reqReasonCode;
        this.reqReason = reqReason;
        this.livingImgName = livingImgName;
        this.livingWareName = livingWareName;
        this.similarity = similarity;
        this.papersType = papersType;
        this.passNu =passNu;
        this.passCardNo = passCardNo;
    }

    /**
     * Rebuilds an instance from data written by writeToParcel. A Parcel stores values without
     * names, so each readString must match the writeString at the same position. For example, the
     * ninth value read is headImageName and the tenth is openModel, mirroring the write side.
     */
    public ReplaceCardUploadDataReqEntity(Parcel in) {
        this.phone = in.readString();
        this.userName = in.readString();
        this.papersCode = in.readString();
        this.userAddress = in.readString();
        this.imageName = in.readString();
        this.backImageName = in.readString();
        this.handImageName = in.readString();
        this.signImageName = in.readString();
        this.headImageName = in.readString();
        // The field initializer has already set openModel to "1" before this line runs, but the
        // parcelled value replaces it, and a null that was written comes back as null.
        this.openModel = in.readString();
        this.papersType = in.readString();
        this.devInfo = in.readString();
        this.devMac = in.readString();
        this.period = in.readString();
        this.reqReasonCode = in.readString();
        this.reqReason = in.readString();
        this.livingImgName = in.readString();
        this.livingWareName = in.readString();
        this.similarity = in.readString();
        this.passNu = in.readString();
        this.passCardNo = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to unparcel the class, for example when it
     * is read back from an Intent extra or a Bundle; without it unparcelling fails.
     */
    public static final Creator<ReplaceCardUploadDataReqEntity> CREATOR = new Creator<ReplaceCardUploadDataReqEntity>() {
        @Override
        public ReplaceCardUploadDataReqEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the field read order lives in one place.
            return new ReplaceCardUploadDataReqEntity(in);
        }

        @Override
        public ReplaceCardUploadDataReqEntity[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new ReplaceCardUploadDataReqEntity[size];
        }
    };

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

    public String getReqReason() {
        return reqReason;
    }

    public String getReqReasonCode() {
        return reqReasonCode;
    }

    public String getSignImageName() {
        return signImageName;
    }

    public String getSimilarity() {
        return similarity;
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

    /**
     * Replaces openModel, which the value constructor leaves at "1"; writeToParcel then carries
     * the new value across.
     */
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

    public void setReqReason(String reqReason) {
        this.reqReason = reqReason;
    }

    public void setReqReasonCode(String reqReasonCode) {
        this.reqReasonCode = reqReasonCode;
    }

    public void setSignImageName(String signImageName) {
        this.signImageName = signImageName;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors; every field written is a plain
        // string.
        return 0;
    }

    /**
     * Writes the 21 fields in the exact order the Parcel constructor reads them. The flags
     * argument is not used, since every value is a String.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.phone);
        parcel.writeString(this.userName);
        parcel.writeString(this.papersCode);
        parcel.writeString(this.userAddress);
        parcel.writeString(this.imageName);
        parcel.writeString(this.backImageName);
        parcel.writeString(this.handImageName);
        parcel.writeString(this.signImageName);
        parcel.writeString(this.headImageName);
        // openModel is written here, between headImageName and papersType, so a value set by
        // setOpenModel survives the round trip; the reader must take it at the same tenth
        // position.
        parcel.writeString(this.openModel);
        parcel.writeString(this.papersType);
        parcel.writeString(this.devInfo);
        parcel.writeString(this.devMac);
        parcel.writeString(this.period);
        parcel.writeString(this.reqReasonCode);
        parcel.writeString(this.reqReason);
        parcel.writeString(this.livingImgName);
        parcel.writeString(this.livingWareName);
        parcel.writeString(this.similarity);
        // passNu and passCardNo close the sequence, here and in the Parcel constructor, in this
        // same order.
        parcel.writeString(this.passNu);
        parcel.writeString(this.passCardNo);
    }


}
