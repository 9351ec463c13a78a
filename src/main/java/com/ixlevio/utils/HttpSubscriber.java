/*
 * Base RxJava subscriber whose completion only logs; subclasses supply onNext and onError.
 */
package com.ixlevio.utils;

import me.goldze.mvvmhabit.utils.KLog;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
        KLog.e("onCompleted");
    }
}
