/*
 * Read-only banner entry that Gson builds inside HomeInfoBean's bannerList; with no setters, only
 * parsing supplies its values.
 */
package com.belbedor.read.bean.main.home;

/**
 * 首页轮播图
 */
public class BannerInfo {
    private long id;
    private String title;
    private String cover;
    private String link;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }
}
