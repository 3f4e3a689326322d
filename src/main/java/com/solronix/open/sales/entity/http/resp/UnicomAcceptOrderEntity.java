/*
 * Holds one String, imageName, and implements Parcelable so it can be flattened as an element of
 * ReplaceCardOrderRecoverRespEntity's acceptUrl list. writeToParcel writes the name, and the
 * Parcel constructor, called by CREATOR, reads it back.
 */
package com.solronix.open.sales.entity.http.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UnicomAcceptOrderEntity implements Parcelable {

    public String imageName;

    public UnicomAcceptOrderEntity(Parcel in) {
        imageName = in.readString();
    }

    public static final Creator<UnicomAcceptOrderEntity> CREATOR = new Creator<UnicomAcceptOrderEntity>() {
        @Override
        public UnicomAcceptOrderEntity createFromParcel(Parcel in) {
            return new UnicomAcceptOrderEntity(in);
        }

        @Override
        public UnicomAcceptOrderEntity[] newArray(int size) {
            return new UnicomAcceptOrderEntity[size];
        }
    };

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the single read in the Parcel constructor.
        dest.writeString(imageName);
    }
}
