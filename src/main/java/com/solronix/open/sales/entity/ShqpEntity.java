/*
 * Carries a state code, end date, link and renewal text that can be passed between Android
 * components as a Parcel. writeToParcel writes the four strings in the order state, endDate, url,
 * renewStr, and the Parcel constructor reads them back in that same order. Parcel strings are
 * positional, so both methods must change together; a mismatch would silently put values into the
 * wrong fields.
 */
package com.solronix.open.sales.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShqpEntity implements Parcelable {


    /**
     * Android uses this to rebuild instances; createFromParcel hands the parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ShqpEntity> CREATOR = new Parcelable.Creator<ShqpEntity>() {
        public ShqpEntity createFromParcel(Parcel source) {
            return new ShqpEntity(source);
        }

        public ShqpEntity[] newArray(int size) {
            return new ShqpEntity[size];
        }
    };

    /**
     * String codes for state, compared as text rather than as numbers.
     */
    public static final String NONE_PERMIT = "0";
    public static final String IS_VALID = "1";
    public static final String WILL_EXPIRE = "2";
    public static final String BEEN_EXPIRED = "3";

    /**
     * 0:未开通; 1:有效期; 2:即将到期; 3:已过期
     */
    public String state;

    public String url;

    public String endDate;

    public String renewStr;

    public ShqpEntity() {

    }

    public ShqpEntity(Parcel in) {
        this();
        this.state = in.readString();
        this.endDate = in.readString();
        this.url = in.readString();
        this.renewStr = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRenewStr() {
        return renewStr;
    }

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setRenewStr(String renewStr) {
        this.renewStr = renewStr;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeString(endDate);
        dest.writeString(url);
        dest.writeString(renewStr);
    }
}
