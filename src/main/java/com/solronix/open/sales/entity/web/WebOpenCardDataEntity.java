/*
 * Carries one card-opening order, with identity-card details, image references, money amounts and
 * check results, as string fields that travel between Android components through a Parcel. The
 * Parcel constructor, called by CREATOR, reads 35 strings in the same sequence writeToParcel
 * writes them. That sequence is not the declaration order, because orderStatusCode is placed right
 * after cityName. The only constructor takes a Parcel, so no no-arg constructor exists.
 */
package com.solronix.open.sales.entity.web;

import android.os.Parcel;
import android.os.Parcelable;

public class WebOpenCardDataEntity implements Parcelable {

    /**
     * The declaration order differs from the parcel sequence. When adding a field, place its read
     * and write by the lists in the constructor and writeToParcel, not by this list.
     */
    public String positiveImage;
    public String actualMoney;
    public String idCardName;
    /**
     * idCardName, idCardNo and idCardAddress are stored and parceled as given, with no format
     * check.
     */
    public String idCardNo;
    /**
     * totalMoney, actualMoney, prestoreMoney, cardMoney, giveMoney and deductMoney are all
     * strings. Any sum or comparison among them needs parsing first, and a null or malformed value
     * passes through untouched.
     */
    public String totalMoney;
    public String orderStatus;
    public String backImage;
    public String holdImage;
    public String signatureImage;
    public String phoneNumber;
    public String cityName;
    public String idCardAddress;
    /**
     * period and validTime are separate strings; nothing here relates one to the other or checks
     * either as a date.
     */
    public String period;
    public String validTime;
    public String sysOrderId;
    public String prestoreMoney;
    public String createTime;
    public String numberLevel;
    public String privilegeType;
    public String cardType;
    public String cardMoney;
    public String giveMoney;
    public String deductMoney;
    /**
     * similarity and limitSimilarity are strings too, so comparing them as numbers needs parsing.
     * Compared as strings, "9" would sort after "10".
     */
    public String similarity;
    public String limitSimilarity;
    public String livingCheck;
    public String orderStatusCode;

    public String packageTitle;

    /**
     * auditOrPay, oldPayType, scopeId, belongType and bizType go into the parcel right after
     * packageTitle, in declaration order.
     */
    public String auditOrPay;
    public String oldPayType;
    public String scopeId;
    public String belongType;
    public String bizType;

    /**
     * isShowSign and isShowAccept are strings, not booleans, so the caller must compare whatever
     * text marks "show" as a string.
     */
    public String isShowSign;
    public String isShowAccept;

    // Not written to or read from the parcel.
    public String merchantAttribute;

    public String getPositiveImage() {
        return positiveImage;
    }

    public void setPositiveImage(String positiveImage) {
        this.positiveImage = positiveImage;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getHoldImage() {
        return holdImage;
    }

    public void setHoldImage(String holdImage) {
        this.holdImage = holdImage;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getPrestoreMoney() {
        return prestoreMoney;
    }

    public void setPrestoreMoney(String prestoreMoney) {
        this.prestoreMoney = prestoreMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNumberLevel() {
        return numberLevel;
    }

    public void setNumberLevel(String numberLevel) {
        this.numberLevel = numberLevel;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getLimitSimilarity() {
        return limitSimilarity;
    }

    public void setLimitSimilarity(String limitSimilarity) {
        this.limitSimilarity = limitSimilarity;
    }

    public String getLivingCheck() {
        return livingCheck;
    }

    public void setLivingCheck(String livingCheck) {
        this.livingCheck = livingCheck;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getAuditOrPay() {
        return auditOrPay;
    }

    public void setAuditOrPay(String auditOrPay) {
        this.auditOrPay = auditOrPay;
    }

    public String getOldPayType() {
        return oldPayType;
    }

    public void setOldPayType(String oldPayType) {
        this.oldPayType = oldPayType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getBelongType() {
        return belongType;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getIsShowSign() {
        return isShowSign;
    }

    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public String getIsShowAccept() {
        return isShowAccept;
    }

    public void setIsShowAccept(String isShowAccept) {
        this.isShowAccept = isShowAccept;
    }

    /**
     * Because of the parcel exclusion noted on the field, an instance rebuilt from a Parcel
     * returns null here until setMerchantAttribute is called again.
     */
    public String getMerchantAttribute() {
        return merchantAttribute;
    }

    public void setMerchantAttribute(String merchantAttribute) {
        this.merchantAttribute = merchantAttribute;
    }

    /**
     * Reads 35 strings strictly in writeToParcel's order, because Parcel keeps no field names. If
     * the orderStatusCode read were removed, idCardAddress would receive the orderStatusCode text,
     * period would receive the address, and every later field down to isShowAccept would shift the
     * same way. merchantAttribute is not read, so it starts as null.
     */
    public WebOpenCardDataEntity(Parcel in) {
        positiveImage = in.readString();
        actualMoney = in.readString();
        idCardName = in.readString();
        idCardNo = in.readString();
        totalMoney = in.readString();
        orderStatus = in.readString();
        backImage = in.readString();
        holdImage = in.readString();
        signatureImage = in.readString();
        phoneNumber = in.readString();
        cityName = in.readString();
        // Read twelfth, after cityName and before idCardAddress, to match the write order rather
        // than the field list.
        orderStatusCode = in.readString();
        idCardAddress = in.readString();
        period = in.readString();
        validTime = in.readString();
        sysOrderId = in.readString();
        prestoreMoney = in.readString();
        createTime = in.readString();
        numberLevel = in.readString();
        privilegeType = in.readString();
        cardType = in.readString();
        cardMoney = in.readString();
        giveMoney = in.readString();
        deductMoney = in.readString();
        similarity = in.readString();
        limitSimilarity = in.readString();
        livingCheck = in.readString();
        packageTitle = in.readString();
        auditOrPay = in.readString();
        oldPayType = in.readString();
        scopeId = in.readString();
        belongType = in.readString();
        bizType = in.readString();
        isShowSign = in.readString();
        isShowAccept = in.readString();
    }

    /**
     * CREATOR is the static hook Android uses to rebuild instances. It delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<WebOpenCardDataEntity> CREATOR = new Creator<WebOpenCardDataEntity>() {
        @Override
        public WebOpenCardDataEntity createFromParcel(Parcel in) {
            return new WebOpenCardDataEntity(in);
        }

        @Override
        public WebOpenCardDataEntity[] newArray(int size) {
            return new WebOpenCardDataEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(positiveImage);
        dest.writeString(actualMoney);
        dest.writeString(idCardName);
        dest.writeString(idCardNo);
        dest.writeString(totalMoney);
        dest.writeString(orderStatus);
        dest.writeString(backImage);
        dest.writeString(holdImage);
        dest.writeString(signatureImage);
        dest.writeString(phoneNumber);
        dest.writeString(cityName);
        // Written twelfth, between cityName and idCardAddress, which is the slot the constructor
        // reads it from.
        dest.writeString(orderStatusCode);
        dest.writeString(idCardAddress);
        dest.writeString(period);
        dest.writeString(validTime);
        dest.writeString(sysOrderId);
        dest.writeString(prestoreMoney);
        dest.writeString(createTime);
        dest.writeString(numberLevel);
        dest.writeString(privilegeType);
        dest.writeString(cardType);
        dest.writeString(cardMoney);
        dest.writeString(giveMoney);
        dest.writeString(deductMoney);
        dest.writeString(similarity);
        dest.writeString(limitSimilarity);
        dest.writeString(livingCheck);
        // From packageTitle on, writes follow declaration order through isShowAccept. isShowAccept
        // is written last and must stay the constructor's last read.
        dest.writeString(packageTitle);
        dest.writeString(auditOrPay);
        dest.writeString(oldPayType);
        dest.writeString(scopeId);
        dest.writeString(belongType);
        dest.writeString(bizType);
        dest.writeString(isShowSign);
        dest.writeString(isShowAccept);
    }
}
