/*
 * Carries the fields of one item as Strings plus two int counts, each exposed through accessors
 * that read or write the field directly without checks. Accessor names copy the field names letter
 * for letter, including the underscores and capitals, so renaming a field means renaming its
 * getter and setter to match. With no constructor declared, the counts start at zero and every
 * String at null.
 */
package com.belbedor.read.bean.search;

public class BookItemInfo {

    private String library;
    /**
     * Stored as a String, not a boolean, so callers compare text rather than testing a flag.
     */
    private String canHold;
    private String location;
    private String bookstatus;
    private String state;
    private String bookName;
    /**
     * take_LOCATION and takeLocationList are two independent fields; setting one leaves the other
     * unchanged.
     */
    private String take_LOCATION;
    private String author;
    private String isbn;
    private String shelfno;
    private String publisher;
    private String save_AREA_NAME;
    private String save_AREA_CODE;
    private String branch_LIBRARY_CODE;
    /**
     * Neither count is checked against the other, so item_COUNT_CANLEND may be set above
     * item_COUNT_TOTAL or below zero and is returned as set.
     */
    private int item_COUNT_CANLEND;
    private String search_CODE;
    private String branch_LIBRARY_NAME;
    private int item_COUNT_TOTAL;
    /**
     * Plain String field; bar_NUMBER, rfid_CONTENT and rfid_UID are stored independently with no
     * check that they agree.
     */
    private String bar_NUMBER;
    private String rfid_CONTENT;
    private String recKey;
    private String rfid_UID;
    /**
     * Held as one String; no splitting or parsing happens in this class.
     */
    private String takeLocationList;

    public String getShelfno() {
        return shelfno;
    }

    public void setTakeLocationList(String takeLocationList) {
        this.takeLocationList = takeLocationList;
    }

    public String getTakeLocationList() {
        return takeLocationList;
    }

    public void setBookstatus(String bookstatus) {
        this.bookstatus = bookstatus;
    }

    public String getBookstatus() {
        return bookstatus;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * The setter parameter shares the field's name, so the this. prefix is what makes the
     * assignment reach the field rather than the parameter.
     */
    public void setTake_LOCATION(String take_LOCATION) {
        this.take_LOCATION = take_LOCATION;
    }

    public String getTake_LOCATION() {
        return take_LOCATION;
    }


    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setSave_AREA_NAME(String save_AREA_NAME) {
        this.save_AREA_NAME = save_AREA_NAME;
    }

    public String getSave_AREA_NAME() {
        return save_AREA_NAME;
    }

    public void setSave_AREA_CODE(String save_AREA_CODE) {
        this.save_AREA_CODE = save_AREA_CODE;
    }

    public String getSave_AREA_CODE() {
        return save_AREA_CODE;
    }

    public void setBranch_LIBRARY_CODE(String branch_LIBRARY_CODE) {
        this.branch_LIBRARY_CODE = branch_LIBRARY_CODE;
    }

    public String getBranch_LIBRARY_CODE() {
        return branch_LIBRARY_CODE;
    }

    /**
     * Takes and returns a primitive int, so a missing value reads back as 0 rather than null and
     * cannot be told apart from a real zero.
     */
    public void setItem_COUNT_CANLEND(int item_COUNT_CANLEND) {
        this.item_COUNT_CANLEND = item_COUNT_CANLEND;
    }

    public int getItem_COUNT_CANLEND() {
        return item_COUNT_CANLEND;
    }

    public void setSearch_CODE(String search_CODE) {
        this.search_CODE = search_CODE;
    }

    public String getSearch_CODE() {
        return search_CODE;
    }

    public void setBranch_LIBRARY_NAME(String branch_LIBRARY_NAME) {
        this.branch_LIBRARY_NAME = branch_LIBRARY_NAME;
    }

    public String getBranch_LIBRARY_NAME() {
        return branch_LIBRARY_NAME;
    }

    public void setItem_COUNT_TOTAL(int item_COUNT_TOTAL) {
        this.item_COUNT_TOTAL = item_COUNT_TOTAL;
    }

    public int getItem_COUNT_TOTAL() {
        return item_COUNT_TOTAL;
    }

    public void setBar_NUMBER(String bar_NUMBER) {
        this.bar_NUMBER = bar_NUMBER;
    }

    public String getBar_NUMBER() {
        return bar_NUMBER;
    }

    public void setRfid_CONTENT(String rfid_CONTENT) {
        this.rfid_CONTENT = rfid_CONTENT;
    }

    public String getRfid_CONTENT() {
        return rfid_CONTENT;
    }

    public void setRecKey(String recKey) {
        this.recKey = recKey;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRfid_UID(String rfid_UID) {
        this.rfid_UID = rfid_UID;
    }

    public String getRfid_UID() {
        return rfid_UID;
    }

    public void setCanHold(String canHold) {
        this.canHold = canHold;
    }

    public String getCanHold() {
        return canHold;
    }

    /**
     * library, location and branch_LIBRARY_NAME are separate fields; the setters do not keep them
     * in step.
     */
    public void setLibrary(String library) {
        this.library = library;
    }

    public String getLibrary() {
        return library;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
