package core.rx.binding.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

import rx.Observable;

/**
 * Events of a page's SwipeRefreshLayout that its own pull listener does not give.
 */
public final class SwipeRefreshEvents {
    private SwipeRefreshEvents() {
    }

    /**
     * Emits once the layout is attached and laid out: the page is there and can load. It sets no
     * refresh listener, so the layout's pull listener stays.
     */
    public static Observable<Void> events(SwipeRefreshLayout layout) {
        return Observable.create(subscriber -> layout.post(() -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(null);
            }
        }));
    }
}
