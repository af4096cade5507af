/*
 * Unlike the parsed beans, this one is built in code through its constructor. No field has a
 * setter, so an entry stays fixed once created.
 */
package com.belbedor.read.bean.main.home;

/**
 * 首页功能菜单的一个入口，id是入口的种类
 */
public class FunctionsInfo {
    private String title;
    private String url;
    private int id;

    public FunctionsInfo(String title, String url, int id) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
