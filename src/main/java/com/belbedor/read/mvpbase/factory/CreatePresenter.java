/*
 * RUNTIME retention keeps this annotation visible to the reflective lookup in
 * PresenterMvpFactoryImpl. @Inherited lets subclasses of an annotated view class find it too.
 */
package com.belbedor.read.mvpbase.factory;

import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注在View上，指明要创建的Presenter
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    Class<? extends BaseMvpPresenter> value();
}
