/*
 * Stand-in for the dralero POS SDK's MacInfo (not served by any registry): the MAC request, carried over Binder. Nothing in
 * the app reads a field of it, so it has none; it travels as an empty parcel.
 */
package com.dralero.dev.externalpinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class MacInfo implements Parcelable {

    public static final Creator<MacInfo> CREATOR = new Creator<MacInfo>() {
        @Override
        public MacInfo createFromParcel(Parcel source) {
            return new MacInfo();
        }

        @Override
        public MacInfo[] newArray(int size) {
            return new MacInfo[size];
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
