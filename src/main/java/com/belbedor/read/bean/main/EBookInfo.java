/*
 * Holds the attributes of one book record, such as ids, name, author, publisher data, counters and
 * flags, as a mutable bean with one private field and one getter-setter pair per attribute. It is
 * Serializable, and because every field is a primitive or a String, default Java serialization
 * writes all of them without custom hooks. No method computes or checks anything: each getter
 * returns what the matching setter stored, or the Java default (0 or null) when nothing was set.
 */
package com.belbedor.read.bean.main;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and copies serialized earlier will then fail to
 * deserialize.
 */
public class EBookInfo implements Serializable {
    /**
     * id, bookShopId and libraryId are longs, but their setters take int, so values set through
     * those setters stay within the int range even though the getters return long.
     */
    private long id;
    private long bookShopId;
    private long libraryId;
    private String bookid;
    private String bookname;
    private String classname;
    private String typecode;
    private String author;
    private String cover;
    private String isbn;
    private String press;
    /**
     * publishdate is stored as raw text with no date parsing or format check; createTime and
     * updateTime are separate long fields.
     */
    private String publishdate;
    /**
     * rank, downloadcount, filesize and recommendationcount are kept as Strings. Nothing here
     * parses them, so callers that need numbers must parse them and handle null or non-numeric
     * text.
     */
    private String rank;
    private String introduce;
    private String downloadcount;
    private String pic;
    private String filesize;
    /**
     * sjflag, ifbuy, iftsbook, remoteFx, moreRead, news, status, number, ifRecommend and
     * ifCollection are ints that read 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int sjflag;
    private int ifbuy;
    private String recommendationcount;
    private String cxbfflag;
    private int iftsbook;
    private String catalogurl;
    private long createTime;
    private long updateTime;
    private int remoteFx;
    private int moreRead;
    private int news;
    private String bookFromIds;
    private int status;
    private int number;
    private int ifRecommend;
    private int ifCollection;
    private String userName;
    private String mainType;
    /**
     * apiBookInfoList is a single String; this class does not split or parse it.
     */
    private String apiBookInfoList;
    /**
     * nowTime is set and read independently of createTime and updateTime; nothing here fills it
     * from the clock.
     */
    private long nowTime;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getApiBookInfoList() {
        return apiBookInfoList;
    }

    public void setApiBookInfoList(String apiBookInfoList) {
        this.apiBookInfoList = apiBookInfoList;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public long getId() {
        return id;
    }

    /**
     * The int argument is widened to long; for example, setId(7) makes getId() return 7L.
     */
    public void setId(int id) {
        this.id = id;
    }

    public long getBookShopId() {
        return bookShopId;
    }

    /**
     * Uses the same widening as setId, and the sign carries over: an argument of -1 is stored as
     * -1L, not as 4294967295.
     */
    public void setBookShopId(int bookShopId) {
        this.bookShopId = bookShopId;
    }

    public long getLibraryId() {
        return libraryId;
    }

    /**
     * Uses the same int-to-long widening as setId and setBookShopId.
     */
    public void setLibraryId(int libraryId) {
        this.libraryId = libraryId;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(String downloadcount) {
        this.downloadcount = downloadcount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public int getSjflag() {
        return sjflag;
    }

    public void setSjflag(int sjflag) {
        this.sjflag = sjflag;
    }

    public int getIfbuy() {
        return ifbuy;
    }

    public void setIfbuy(int ifbuy) {
        this.ifbuy = ifbuy;
    }

    public String getRecommendationcount() {
        return recommendationcount;
    }

    public void setRecommendationcount(String recommendationcount) {
        this.recommendationcount = recommendationcount;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getCxbfflag() {
        return cxbfflag;
    }

    public void setCxbfflag(String cxbfflag) {
        this.cxbfflag = cxbfflag;
    }

    public int getIftsbook() {
        return iftsbook;
    }

    public void setIftsbook(int iftsbook) {
        this.iftsbook = iftsbook;
    }

    public String getCatalogurl() {
        return catalogurl;
    }

    public void setCatalogurl(String catalogurl) {
        this.catalogurl = catalogurl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getRemoteFx() {
        return remoteFx;
    }

    public void setRemoteFx(int remoteFx) {
        this.remoteFx = remoteFx;
    }

    public int getMoreRead() {
        return moreRead;
    }

    public void setMoreRead(int moreRead) {
        this.moreRead = moreRead;
    }

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public String getBookFromIds() {
        return bookFromIds;
    }

    public void setBookFromIds(String bookFromIds) {
        this.bookFromIds = bookFromIds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public int getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(int ifCollection) {
        this.ifCollection = ifCollection;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

}
