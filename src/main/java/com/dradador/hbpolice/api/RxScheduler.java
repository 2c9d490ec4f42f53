/*
 * Supplies a reusable transformer, applied with compose, that subscribes a Flowable on the io
 * scheduler and delivers its items on the Android main thread.
 */
package com.dradador.hbpolice.api;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    /**
     * 请求在io线程，结果回到主线程
     */
    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
