/*
 * Implemented by EBookRecordsActivity: onEBookSuccess brings one numbered page, and
 * onDeleteSuccess triggers a reload from page 1.
 */
package com.belbedor.read.mvp.view.main;

import com.belbedor.read.bean.BaseListModel;
import com.belbedor.read.bean.main.BookShellInfo;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface EBookRecordsView extends BaseMvpView {
    void onEBookSuccess(int page, BaseListModel<BookShellInfo> books);

    void onDeleteSuccess();
}
