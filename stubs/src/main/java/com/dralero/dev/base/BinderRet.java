/*
 * Stand-in for the dralero POS SDK's BinderRet (not served by any registry): a service call's result, carried over Binder. Nothing in
 * the app reads a field of it, so it has none; it travels as an empty parcel.
 */
package com.dralero.dev.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BinderRet implements Parcelable {

    public static final Creator<BinderRet> CREATOR = new Creator<BinderRet>() {
        @Override
        public BinderRet createFromParcel(Parcel source) {
            return new BinderRet();
        }

        @Override
        public BinderRet[] newArray(int size) {
            return new BinderRet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
