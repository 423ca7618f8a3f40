// Stand-in for RxLife (liujingxing/rxlife, rxjava2 flavour), not served by Maven Central:
// binds an Observable subscription to a LifecycleOwner or a View.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    /** Disposes the subscription when the owner reaches ON_DESTROY. */
    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return as(new LifecycleScope(owner.getLifecycle(), Event.ON_DESTROY), false);
    }

    /** As {@link #as(LifecycleOwner)}, with the downstream observed on the main thread. */
    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return as(new LifecycleScope(owner.getLifecycle(), Event.ON_DESTROY), true);
    }

    /** Disposes the subscription when the view is detached from its window. */
    public static <T> RxConverter<T> as(View view) {
        return as(new ViewScope(view), false);
    }

    public static <T> RxConverter<T> asOnMain(View view) {
        return as(new ViewScope(view), true);
    }

    private static <T> RxConverter<T> as(Scope scope, boolean onMain) {
        return upstream -> new ObservableLife<>(upstream, scope, onMain);
    }
}
