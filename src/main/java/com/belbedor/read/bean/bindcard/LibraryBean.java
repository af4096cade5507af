/*
 * Carries a cover string and a title string between Android components by writing both into a
 * Parcel and rebuilding them through CREATOR. The Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package com.belbedor.read.bean.bindcard;

import android.os.Parcel;
import android.os.Parcelable;

public class LibraryBean implements Parcelable {
    private String cover;
    private String title;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads in the order writeToParcel writes, cover then title; swapping either side would put
     * each value in the other field.
     */
    protected LibraryBean(Parcel in) {
        cover = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LibraryBean> CREATOR = new Creator<LibraryBean>() {
        @Override
        public LibraryBean createFromParcel(Parcel in) {
            return new LibraryBean(in);
        }

        @Override
        public LibraryBean[] newArray(int size) {
            return new LibraryBean[size];
        }
    };

}
