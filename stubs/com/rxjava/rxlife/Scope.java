// Stand-in for RxLife's Scope: where a subscription lives; it disposes the subscription when the scope ends.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {

    /** Called once a subscription starts; the scope disposes d when it ends. */
    void onScopeStart(Disposable d);

    /** Called when the subscription terminates or is disposed, to stop watching the scope. */
    void onScopeEnd();
}
