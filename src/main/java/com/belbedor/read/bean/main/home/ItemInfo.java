/*
 * Holds one library item's RFID data, barcode, status, location and branch details, plus a
 * lendable count and a total count. Each field is uppercase-named, and its getter and setter keep
 * the exact field name, for example getITEM_COUNT_CANLEND. Nothing is computed or validated; unset
 * Strings read null and the two counts read 0.
 */
package com.belbedor.read.bean.main.home;

public class ItemInfo {
    private String RFID_CONTENT;
    private String BAR_NUMBER;
    /**
     * BOOKSTATUS and STATE are independent Strings. The class does not keep them consistent, so
     * callers decide which one to read.
     */
    private String BOOKSTATUS;
    private String RFID_UID;
    private String STATE;
    /**
     * TAKE_LOCATION and LOCATION are stored independently, as are the SAVE_AREA code and name pair
     * and the BRANCH_LIBRARY code and name pair; updating a code never updates its name.
     */
    private String TAKE_LOCATION;
    private String LIBRARY;//总馆
    private String BRANCH_LIBRARY_CODE;
    private String BRANCH_LIBRARY_NAME;
    private String LOCATION;
    private String SAVE_AREA_CODE;
    private String SAVE_AREA_NAME;
    /**
     * ITEM_COUNT_CANLEND and ITEM_COUNT_TOTAL are set separately. Nothing here derives one from
     * the other or compares them, so callers that show lendable against total must read both.
     */
    private int ITEM_COUNT_CANLEND;
    private int ITEM_COUNT_TOTAL;

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setSAVE_AREA_NAME(String SAVE_AREA_NAME) {
        this.SAVE_AREA_NAME = SAVE_AREA_NAME;
    }

    public String getSAVE_AREA_NAME() {
        return SAVE_AREA_NAME;
    }

    public void setBOOKSTATUS(String BOOKSTATUS) {
        this.BOOKSTATUS = BOOKSTATUS;
    }

    public String getBOOKSTATUS() {
        return BOOKSTATUS;
    }

    public void setLIBRARY(String LIBRARY) {
        this.LIBRARY = LIBRARY;
    }

    public String getLIBRARY() {
        return LIBRARY;
    }

    public void setRFID_CONTENT(String RFID_CONTENT) {
        this.RFID_CONTENT = RFID_CONTENT;
    }

    public String getRFID_CONTENT() {
        return RFID_CONTENT;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setBRANCH_LIBRARY_NAME(String BRANCH_LIBRARY_NAME) {
        this.BRANCH_LIBRARY_NAME = BRANCH_LIBRARY_NAME;
    }

    public String getBRANCH_LIBRARY_NAME() {
        return BRANCH_LIBRARY_NAME;
    }

    public void setSAVE_AREA_CODE(String SAVE_AREA_CODE) {
        this.SAVE_AREA_CODE = SAVE_AREA_CODE;
    }

    public String getSAVE_AREA_CODE() {
        return SAVE_AREA_CODE;
    }

    public void setRFID_UID(String RFID_UID) {
        this.RFID_UID = RFID_UID;
    }

    public String getRFID_UID() {
        return RFID_UID;
    }

    public void setITEM_COUNT_TOTAL(int ITEM_COUNT_TOTAL) {
        this.ITEM_COUNT_TOTAL = ITEM_COUNT_TOTAL;
    }

    public int getITEM_COUNT_TOTAL() {
        return ITEM_COUNT_TOTAL;
    }

    public void setTAKE_LOCATION(String TAKE_LOCATION) {
        this.TAKE_LOCATION = TAKE_LOCATION;
    }

    public String getTAKE_LOCATION() {
        return TAKE_LOCATION;
    }

    public void setBRANCH_LIBRARY_CODE(String BRANCH_LIBRARY_CODE) {
        this.BRANCH_LIBRARY_CODE = BRANCH_LIBRARY_CODE;
    }

    public String getBRANCH_LIBRARY_CODE() {
        return BRANCH_LIBRARY_CODE;
    }

    public void setITEM_COUNT_CANLEND(int ITEM_COUNT_CANLEND) {
        this.ITEM_COUNT_CANLEND = ITEM_COUNT_CANLEND;
    }

    public int getITEM_COUNT_CANLEND() {
        return ITEM_COUNT_CANLEND;
    }

    public void setBAR_NUMBER(String BAR_NUMBER) {
        this.BAR_NUMBER = BAR_NUMBER;
    }

    public String getBAR_NUMBER() {
        return BAR_NUMBER;
    }

}
