/*
 * Stand-in for the dralero POS SDK's MagCardCmd (not served by any registry): the card swipe command, carried over Binder. Nothing in
 * the app reads a field of it, so it has none; it travels as an empty parcel.
 */
package com.dralero.dev.magcard;

import android.os.Parcel;
import android.os.Parcelable;

public class MagCardCmd implements Parcelable {

    public static final Creator<MagCardCmd> CREATOR = new Creator<MagCardCmd>() {
        @Override
        public MagCardCmd createFromParcel(Parcel source) {
            return new MagCardCmd();
        }

        @Override
        public MagCardCmd[] newArray(int size) {
            return new MagCardCmd[size];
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
