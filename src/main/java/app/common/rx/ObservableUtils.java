package app.common.rx;

import android.util.Log;

import rx.Observable;

/**
 * Helpers for sequences of sources tried one after another.
 */
public final class ObservableUtils {
    private ObservableUtils() {
    }

    /** A source whose failure is logged and ends it empty, so the next source in the sequence runs. */
    public static <T> Observable<T> wrap(Observable<T> source) {
        return source.onErrorResumeNext(error -> {
            Log.w("ObservableUtils", "source failed, trying the next", error);
            return Observable.empty();
        });
    }
}
