/*
 * Singleton source of RxJava schedulers behind BaseSchedulerProvider. applySchedulers pairs the io
 * pool for the work with the Android main thread for results.
 */
package com.belbedor.read.network.schedulers;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider implements BaseSchedulerProvider {

    private static SchedulerProvider INSTANCE;

    /**
     * The whole method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchedulerProvider();
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @NonNull
    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @NonNull
    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn runs the upstream subscription, and so the network call, on the io pool.
        // observeOn moves every emission, error and completion onto the main thread, where views
        // may be touched.
        return observable -> observable.subscribeOn(io()).observeOn(ui());
    }
}
