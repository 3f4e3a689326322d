/*
 * Carries seven String values and a list of UnicomAcceptOrderEntity items, and implements
 * Parcelable so it can be flattened into an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The nested list is written and rebuilt with the element class's own CREATOR.
 */
package com.solronix.open.sales.entity.http.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReplaceCardOrderRecoverRespEntity implements Parcelable {

    public String sysOrderId;
    public String createTime;
    public String orderStatusCode;
    public String phoneNumber;
    public ArrayList<UnicomAcceptOrderEntity> acceptUrl;
    public String isShowAccept; // 是否显示通知书
    public String papersCode;
    public String userName;


    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel has no field names,
     * so adding, removing or reordering a field on one side without the other shifts every later
     * read onto the wrong value.
     */
    public ReplaceCardOrderRecoverRespEntity(Parcel in) {
        sysOrderId = in.readString();
        createTime = in.readString();
        orderStatusCode = in.readString();
        phoneNumber = in.readString();
        // createTypedArrayList returns null when the writer passed a null list, so acceptUrl can
        // come back null.
        acceptUrl = in.createTypedArrayList(UnicomAcceptOrderEntity.CREATOR);
        isShowAccept = in.readString();
        papersCode = in.readString();
        userName = in.readString();
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild one object and
     * newArray to size arrays of them.
     */
    public static final Creator<ReplaceCardOrderRecoverRespEntity> CREATOR = new Creator<ReplaceCardOrderRecoverRespEntity>() {
        @Override
        public ReplaceCardOrderRecoverRespEntity createFromParcel(Parcel in) {
            return new ReplaceCardOrderRecoverRespEntity(in);
        }

        @Override
        public ReplaceCardOrderRecoverRespEntity[] newArray(int size) {
            return new ReplaceCardOrderRecoverRespEntity[size];
        }
    };

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public ArrayList<UnicomAcceptOrderEntity> getAcceptUrl() {
        return acceptUrl;
    }

    public void setAcceptUrl(ArrayList<UnicomAcceptOrderEntity> acceptUrl) {
        this.acceptUrl = acceptUrl;
    }

    public String getIsShowAccept() {
        return isShowAccept;
    }

    public void setIsShowAccept(String isShowAccept) {
        this.isShowAccept = isShowAccept;
    }

    public String getPapersCode() {
        return papersCode;
    }

    public void setPapersCode(String papersCode) {
        this.papersCode = papersCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sysOrderId);
        dest.writeString(createTime);
        dest.writeString(orderStatusCode);
        dest.writeString(phoneNumber);
        // writeTypedList calls writeToParcel on each UnicomAcceptOrderEntity, so that class's read
        // and write order matters here too.
        dest.writeTypedList(acceptUrl);
        dest.writeString(isShowAccept);
        dest.writeString(papersCode);
        dest.writeString(userName);
    }
}
