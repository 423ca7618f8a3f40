/*
 * Android view model that gathers RxJava subscriptions in one CompositeDisposable, so that all of
 * them are disposed when the view model is cleared. It also has a helper that dismisses dialog
 * fragments.
 */
package com.zalveren.miaolive.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {

    private CompositeDisposable mDisposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected final boolean addDisposable(Disposable... disposable) {
        return mDisposables.addAll(disposable);
    }

    protected final boolean remove(Disposable disposable) {
        return mDisposables.remove(disposable);
    }

    protected final void clearDisposable() {
        // clear disposes every held subscription but leaves the container usable, so addDisposable
        // still works afterwards.
        mDisposables.clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearDisposable();
    }

    protected final void dismiss(DialogFragment... dialogs) {
        // Passing null or no arguments does nothing, and null entries in the array are skipped.
        if (dialogs == null || dialogs.length == 0) {
            return;
        }
        for (DialogFragment dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
