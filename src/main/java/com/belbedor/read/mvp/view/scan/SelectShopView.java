/*
 * Single callback that delivers one page of ShopBean entries together with that page's number.
 */
package com.belbedor.read.mvp.view.scan;

import com.belbedor.read.bean.scan.ShopBean;

import java.util.List;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface SelectShopView extends BaseMvpView {
    void onShopSuccess(int page, List<ShopBean> data);
}
