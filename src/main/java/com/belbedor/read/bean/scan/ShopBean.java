/*
 * Holds one record of scalar fields in private fields, each with a matching getter and setter that
 * do no validation or conversion. There is no constructor of its own, so a fresh instance starts
 * with zero in every numeric field and null in every String until the setters run.
 */
package com.belbedor.read.bean.scan;

public class ShopBean {
    private long id;
    private int libraryId;
    private String bookStoreName;
    private String bookStoreAddress;
    private long createTime;
    private long updateTime;
    /**
     * Separate from status below; both are plain ints with no range check, so any value a caller
     * sets is stored as is.
     */
    private int openStatus;
    private int status;
    private String userName;
    private String cover;
    /**
     * Set independently of createTime and updateTime; nothing here compares or orders the three
     * time values.
     */
    private long nowTime;
    /**
     * Kept as a single String rather than a collection; the getter hands back exactly what was
     * set, with no parsing here.
     */
    private String apiBookInfoList;
    private String mainType;

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setApiBookInfoList(String apiBookInfoList) {
        this.apiBookInfoList = apiBookInfoList;
    }

    public String getApiBookInfoList() {
        return apiBookInfoList;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getMainType() {
        return mainType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setLibraryId(int libraryId) {
        this.libraryId = libraryId;
    }

    public int getLibraryId() {
        return libraryId;
    }

    public void setBookStoreName(String bookStoreName) {
        this.bookStoreName = bookStoreName;
    }

    public String getBookStoreName() {
        return bookStoreName;
    }

    public void setBookStoreAddress(String bookStoreAddress) {
        this.bookStoreAddress = bookStoreAddress;
    }

    public String getBookStoreAddress() {
        return bookStoreAddress;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }
}
