/*
 * Holds a reusable FlowableTransformer that requests apply through compose, so each one gets the
 * same threading without repeating it.
 */
package com.dalsavel.metaverseimg.base.component;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Requests run on the io scheduler; results come back on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxScheduler() {
        // subscribeOn moves the subscription, and so the network call, off the main thread;
        // observeOn delivers onNext and onError back on the main thread, where views may be
        // touched.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
