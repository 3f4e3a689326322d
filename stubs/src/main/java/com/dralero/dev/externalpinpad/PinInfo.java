/*
 * Stand-in for the dralero POS SDK's PinInfo (not served by any registry): the PIN entry request, carried over Binder. Nothing in
 * the app reads a field of it, so it has none; it travels as an empty parcel.
 */
package com.dralero.dev.externalpinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class PinInfo implements Parcelable {

    public static final Creator<PinInfo> CREATOR = new Creator<PinInfo>() {
        @Override
        public PinInfo createFromParcel(Parcel source) {
            return new PinInfo();
        }

        @Override
        public PinInfo[] newArray(int size) {
            return new PinInfo[size];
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
