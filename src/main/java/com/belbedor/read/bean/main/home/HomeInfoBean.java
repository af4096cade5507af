package com.belbedor.read.bean.main.home;

import java.util.List;

/**
 * 首页数据：轮播图和电子书店地址
 */
public class HomeInfoBean {
    private List<BannerInfo> bannerList;
    private String url;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public String getUrl() {
        return url;
    }
}
