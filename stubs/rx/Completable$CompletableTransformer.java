package rx;

import rx.functions.Func1;

/**
 * Compatibility stand-in: rxlifecycle 0.6.1 was built on RxJava 1.1, whose nested
 * Completable.CompletableTransformer RxJava 1.3 renamed to Completable.Transformer. Under the old
 * binary name, it lets rxlifecycle's transformers load on RxJava 1.3.
 */
public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
