/*
 * Holds a user's id, nickname, cover, card details, library ids and token, and moves them between
 * Android components as a Parcel. writeToParcel and the Parcel constructor serialize ten fields in
 * one fixed order that differs from the declaration order, so both must change together. The card
 * number and library id getters consult MyUtils.needsLogin() and may return
 * NetWorkApi.Test_CardNumber and NetWorkApi.Test_LibraryId instead of the stored values. The
 * setters and the parcel always work with the stored values.
 */
package com.belbedor.read.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.utils.MyUtils;

public class LoginBean implements Parcelable {
    private long userId;
    private int bingStatus;
    private String nickName;
    private String userCover;
    private String cardNumber;
    private String cardUserName;
    private long libraryId;
    private long userLibraryId;
    private String token;
    private String libraryName;

    public String getCardUserName() {
        return cardUserName;
    }

    public void setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getBingStatus() {
        return bingStatus;
    }

    public void setBingStatus(int bingStatus) {
        this.bingStatus = bingStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    /**
     * When MyUtils.needsLogin() is true this returns NetWorkApi.Test_CardNumber instead of the stored
     * cardNumber, so the setter's value is only seen while it is false.
     */
    public String getCardNumber() {
        // The check runs on every call and is not cached, so two reads can differ if
        // MyUtils.needsLogin() changes in between.
        if (MyUtils.needsLogin()) {
            return NetWorkApi.Test_CardNumber;
        }
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Same switch as getCardNumber: while MyUtils.needsLogin() is true the stored libraryId is
     * ignored and NetWorkApi.Test_LibraryId is returned.
     */
    public long getLibraryId() {
        if (MyUtils.needsLogin()) {
            return NetWorkApi.Test_LibraryId;
        }
        return libraryId;
    }

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }

    public long getUserLibraryId() {
        return userLibraryId;
    }

    public void setUserLibraryId(long userLibraryId) {
        this.userLibraryId = userLibraryId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Leaves userId, libraryId, userLibraryId and bingStatus at 0 and every String null until the
     * setters fill them.
     */
    public LoginBean() {
    }

    /**
     * Reads in writeToParcel's exact order, bingStatus first and then userId, not in declaration
     * order. A read out of step shifts every later value, and a readInt or readLong in the wrong
     * place misreads the bytes.
     */
    protected LoginBean(Parcel in) {
        bingStatus = in.readInt();
        userId = in.readLong();
        nickName = in.readString();
        userCover = in.readString();
        cardNumber = in.readString();
        libraryId = in.readLong();
        userLibraryId = in.readLong();
        token = in.readString();
        libraryName = in.readString();
        cardUserName = in.readString();
    }

    /**
     * Android uses this static CREATOR to unmarshal LoginBean instances; newArray only allocates
     * an array of null slots.
     */
    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel in) {
            return new LoginBean(in);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw fields are written, not the getters, so a parcel keeps the stored cardNumber and
        // libraryId whatever MyUtils.needsLogin() returns.
        dest.writeInt(bingStatus);
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(userCover);
        dest.writeString(cardNumber);
        dest.writeLong(libraryId);
        dest.writeLong(userLibraryId);
        dest.writeString(token);
        dest.writeString(libraryName);
        dest.writeString(cardUserName);
    }
}
