// Stand-in for RxLife's ViewScope: disposes the subscription when the view is detached from its window.
package com.rxjava.rxlife;

import android.view.View;

import io.reactivex.disposables.Disposable;

final class ViewScope implements Scope, View.OnAttachStateChangeListener {

    private final View view;
    private Disposable disposable;

    ViewScope(View view) {
        this.view = view;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        LifecycleScope.runOnMain(() -> view.addOnAttachStateChangeListener(this));
    }

    @Override
    public void onScopeEnd() {
        LifecycleScope.runOnMain(() -> view.removeOnAttachStateChangeListener(this));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Disposable d = disposable;
        if (d != null) {
            d.dispose();
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
