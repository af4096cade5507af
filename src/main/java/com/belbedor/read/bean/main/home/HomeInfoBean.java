/*
 * Gson target for the home reply, given to both getHomeInfoSuccess and onHomeFunctionSuccess on
 * HomeView; a missing list or url stays null.
 */
package com.belbedor.read.bean.main.home;

import com.belbedor.read.bean.setting.BorrowBookBean;

import java.util.List;

/**
 * 首页数据：轮播图、在借的鸿雁图书和电子书店地址
 */
public class HomeInfoBean {
    private List<BannerInfo> bannerList;
    private List<BorrowBookBean> borrowBookList;
    private String url;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public List<BorrowBookBean> getBorrowBookList() {
        return borrowBookList;
    }

    public String getUrl() {
        return url;
    }
}
