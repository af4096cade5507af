/*
 * Turns the @CreatePresenter annotation on a view class into a factory that builds that presenter
 * by reflection. createFactory reads the annotation once, and each createMvpPresenter call then
 * makes a fresh instance.
 */
package com.belbedor.read.mvpbase.factory;

import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.mvpbase.view.BaseMvpView;

/**
 * Presenter工厂实现类：按View类上的@CreatePresenter注解创建Presenter
 */
public class PresenterMvpFactoryImpl<V extends BaseMvpView, P extends BaseMvpPresenter<V>>
        implements PresenterMvpFactory<V, P> {

    private final Class<P> mPresenterClass;

    private PresenterMvpFactoryImpl(Class<P> presenterClass) {
        this.mPresenterClass = presenterClass;
    }

    /**
     * 根据注解创建Presenter的工厂实现类；没有注解时返回null
     */
    @SuppressWarnings("unchecked")
    public static <V extends BaseMvpView, P extends BaseMvpPresenter<V>> PresenterMvpFactoryImpl<V, P> createFactory(Class<?> viewClazz) {
        CreatePresenter annotation = viewClazz.getAnnotation(CreatePresenter.class);
        Class<P> aClass = null;
        if (annotation != null) {
            aClass = (Class<P>) annotation.value();
        }
        // A view class without the annotation gets null instead of a factory; BaseMvpProxy then
        // never creates a presenter and getMvpPresenter returns null.
        return aClass == null ? null : new PresenterMvpFactoryImpl<V, P>(aClass);
    }

    @Override
    public P createMvpPresenter() {
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any exception it
            // raises, including one thrown by the constructor, is rethrown wrapped in a
            // RuntimeException.
            return mPresenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Presenter创建失败!，检查是否声明了@CreatePresenter(xx.class)注解", e);
        }
    }
}
