/*
 * Holds one page of list items; dataList stays null when the reply omits it.
 */
package com.belbedor.read.bean;

import java.util.List;

/**
 * 分页列表数据
 */
public class BaseListModel<T> {
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
