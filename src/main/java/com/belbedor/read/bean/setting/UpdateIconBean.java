/*
 * Carries a single user id string between Android components by writing it into a Parcel and
 * rebuilding it through CREATOR.
 */
package com.belbedor.read.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateIconBean implements Parcelable {

    private String userId;

    protected UpdateIconBean(Parcel in) {
        // Reads exactly one string, matching the single writeString in writeToParcel; both must
        // change together, in the same order.
        userId = in.readString();
    }

    public static final Creator<UpdateIconBean> CREATOR = new Creator<UpdateIconBean>() {
        @Override
        public UpdateIconBean createFromParcel(Parcel in) {
            return new UpdateIconBean(in);
        }

        @Override
        public UpdateIconBean[] newArray(int size) {
            return new UpdateIconBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
    }
}
