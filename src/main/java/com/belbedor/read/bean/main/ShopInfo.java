/*
 * Holds one shop's settings: an int id, name fields, three base URL strings and two code strings,
 * each exposed through a plain getter-setter pair with no validation. It implements neither
 * Serializable nor Parcelable, so passing it in an Android Intent or Bundle needs a conversion
 * first.
 */
package com.belbedor.read.bean.main;

public class ShopInfo {
    /**
     * id reads 0 until setId is called.
     */
    private int id;
    private String shopName;
    private String shopPinyin;
    private String shopDescribe;
    /**
     * baseUrl, baseUrlRead and baseUrlYm are stored separately and as given. Nothing here checks
     * their format or joins them with paths, and any that are unset read null.
     */
    private String baseUrl;
    private String baseUrlRead;
    private String baseUrlYm;
    private String pinst;

    private String shopLibraryCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPinyin() {
        return shopPinyin;
    }

    public void setShopPinyin(String shopPinyin) {
        this.shopPinyin = shopPinyin;
    }

    public String getShopDescribe() {
        return shopDescribe;
    }

    public void setShopDescribe(String shopDescribe) {
        this.shopDescribe = shopDescribe;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrlRead() {
        return baseUrlRead;
    }

    public void setBaseUrlRead(String baseUrlRead) {
        this.baseUrlRead = baseUrlRead;
    }

    public String getBaseUrlYm() {
        return baseUrlYm;
    }

    public void setBaseUrlYm(String baseUrlYm) {
        this.baseUrlYm = baseUrlYm;
    }

    public String getPinst() {
        return pinst;
    }

    public void setPinst(String pinst) {
        this.pinst = pinst;
    }

    public String getShopLibraryCode() {
        return shopLibraryCode;
    }

    public void setShopLibraryCode(String shopLibraryCode) {
        this.shopLibraryCode = shopLibraryCode;
    }

}
