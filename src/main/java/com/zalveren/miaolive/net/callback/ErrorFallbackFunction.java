package com.zalveren.miaolive.net.callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For onErrorResumeNext: on an error the stream goes on with the fallback item, or ends quietly
 * when no fallback was given.
 */
public class ErrorFallbackFunction<T> implements Function<Throwable, ObservableSource<T>> {

    private final T fallback;

    public ErrorFallbackFunction() {
        this(null);
    }

    public ErrorFallbackFunction(T fallback) {
        this.fallback = fallback;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        // A null fallback completes without items, because RxJava 2 refuses null items and
        // just(null) would throw.
        return fallback == null ? Observable.empty() : Observable.just(fallback);
    }
}
