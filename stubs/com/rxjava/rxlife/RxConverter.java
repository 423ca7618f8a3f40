// Stand-in for RxLife's RxConverter (rxjava2 flavour): turns an Observable into an ObservableLife.
package com.rxjava.rxlife;

import io.reactivex.ObservableConverter;

public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>> {
}
