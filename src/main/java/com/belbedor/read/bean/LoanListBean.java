/*
 * Gson maps the JSON key "data" onto loanBeanList; when that key is absent, the list stays null.
 */
package com.belbedor.read.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 借书证的在借图书列表（服务器返回的data）
 */
public class LoanListBean {
    @SerializedName("data")
    private List<LoanBean> loanBeanList;

    public List<LoanBean> getLoanBeanList() {
        return loanBeanList;
    }
}
