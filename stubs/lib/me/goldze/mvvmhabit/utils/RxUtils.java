// Stand-in for the mvvmhabit MVVM library (not served by any registry): only the members this app calls.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers for the app's request chains. Both return the raw Transformer: callers compose them
 * onto raw and typed Observables alike, sometimes with explicit type arguments.
 */
public class RxUtils {
    /** Ends the stream at the lifecycle event matching the one it started in (e.g. create to destroy). */
    public static Observable.Transformer bindToLifecycle(Context lifecycle) {
        return ((LifecycleProvider) lifecycle).bindToLifecycle();
    }

    /** Work on the io scheduler, results on the main thread. */
    public static Observable.Transformer schedulersTransformer() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
