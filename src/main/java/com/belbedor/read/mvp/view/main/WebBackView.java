/*
 * Marker view that declares no callbacks beyond those inherited from BaseMvpView.
 */
package com.belbedor.read.mvp.view.main;


import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface WebBackView extends BaseMvpView {

}
