/*
 * Same shape as BorrowBooksView in the main package: a numbered page of BorrowBookBean loans and a
 * string value.
 */
package com.belbedor.read.mvp.view.setting;

import com.belbedor.read.bean.setting.BorrowBookBean;

import java.util.List;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface BorrowBookView extends BaseMvpView {
    void onBorrowBookSuccess(int page, List<BorrowBookBean> list);

    void onGoBlackSuccess(String value);
}
