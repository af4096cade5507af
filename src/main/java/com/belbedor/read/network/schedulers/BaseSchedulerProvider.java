/*
 * Declares the RxJava schedulers for computation, I/O and UI work, plus a type-preserving
 * ObservableTransformer, each promised non-null.
 */
package com.belbedor.read.network.schedulers;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();

    @NonNull
    <T> ObservableTransformer<T, T> applySchedulers();
}
