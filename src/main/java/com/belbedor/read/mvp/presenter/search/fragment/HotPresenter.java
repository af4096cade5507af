/*
 * Binds HotView to BaseMvpPresenter and adds no behaviour of its own; the constructor is empty.
 */
package com.belbedor.read.mvp.presenter.search.fragment;

import com.belbedor.read.mvp.view.search.fragment.HotView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;

public class HotPresenter extends BaseMvpPresenter<HotView> {
    public HotPresenter() {
    }
}
