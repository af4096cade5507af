/*
 * Marker view declaring no callbacks beyond BaseMvpView's.
 */
package com.belbedor.read.mvp.view.search.fragment;


import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface HotView extends BaseMvpView {

}
