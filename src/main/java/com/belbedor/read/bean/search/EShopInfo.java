/*
 * Serializable, so an instance can travel in a Bundle; delivered through onEBookInfoSuccess on
 * ScanningView and BookDetailsView.
 */
package com.belbedor.read.bean.search;

import java.io.Serializable;

/**
 * 电子书店里的一本电子书：阅读地址，openTouristMode为1时游客可读
 */
public class EShopInfo implements Serializable {
    private String url;
    private int openTouristMode;

    public String getUrl() {
        return url;
    }

    public int getOpenTouristMode() {
        return openTouristMode;
    }
}
