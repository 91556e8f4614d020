package app.common.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Schedulers for the app's streams.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
