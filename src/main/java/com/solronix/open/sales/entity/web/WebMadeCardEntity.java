/*
 * Carries one card-making order as fifteen string fields and moves it across Android Parcel
 * boundaries. writeToParcel writes each field in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. Parcel stores values by
 * position, not by name, so both lists must stay in step. The only constructor takes a Parcel, so
 * the class has no no-arg constructor.
 */
package com.solronix.open.sales.entity.web;

import android.os.Parcel;
import android.os.Parcelable;

public class WebMadeCardEntity implements Parcelable {
    /**
     * Every money and status field is a String, so amounts such as totalMoney and actualMoney need
     * parsing before any arithmetic.
     */
    public String makeType;

    public String sysOrderId;

    public String orderStatus;
    public String actualMoney;
    public String totalMoney;
    public String phoneNumber;
    public String cityName;
    public String createTime;
    public String prestoreMoney;
    public String cardMoney;
    public String deductMoney;
    public String orderType;
    public String phoneTitle;
    public String toPay;
    public String audited;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads would
     * silently put one string into another field, and a new field needs a read and a write at the
     * same position. A null field comes back as null, since writeString and readString both handle
     * null.
     */
    public WebMadeCardEntity(Parcel in) {
        makeType = in.readString();
        sysOrderId = in.readString();
        orderStatus = in.readString();
        actualMoney = in.readString();
        totalMoney = in.readString();
        phoneNumber = in.readString();
        cityName = in.readString();
        createTime = in.readString();
        prestoreMoney = in.readString();
        cardMoney = in.readString();
        deductMoney = in.readString();
        orderType = in.readString();
        phoneTitle = in.readString();
        toPay = in.readString();
        audited = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<WebMadeCardEntity> CREATOR = new Creator<WebMadeCardEntity>() {
        @Override
        public WebMadeCardEntity createFromParcel(Parcel in) {
            return new WebMadeCardEntity(in);
        }

        @Override
        public WebMadeCardEntity[] newArray(int size) {
            return new WebMadeCardEntity[size];
        }
    };

    public String getActualMoney() {
        return actualMoney;
    }

    public String getAudited() {
        return audited;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public String getMakeType() {
        return makeType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneTitle() {
        return phoneTitle;
    }

    public String getPrestoreMoney() {
        return prestoreMoney;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getToPay() {
        return toPay;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setAudited(String audited) {
        this.audited = audited;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }

    public void setMakeType(String makeType) {
        this.makeType = makeType;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneTitle(String phoneTitle) {
        this.phoneTitle = phoneTitle;
    }

    public void setPrestoreMoney(String prestoreMoney) {
        this.prestoreMoney = prestoreMoney;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setToPay(String toPay) {
        this.toPay = toPay;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object; every value is a
     * plain string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(makeType);
        dest.writeString(sysOrderId);
        dest.writeString(orderStatus);
        dest.writeString(actualMoney);
        dest.writeString(totalMoney);
        dest.writeString(phoneNumber);
        dest.writeString(cityName);
        dest.writeString(createTime);
        dest.writeString(prestoreMoney);
        dest.writeString(cardMoney);
        dest.writeString(deductMoney);
        dest.writeString(orderType);
        dest.writeString(phoneTitle);
        dest.writeString(toPay);
        dest.writeString(audited);
    }
}
