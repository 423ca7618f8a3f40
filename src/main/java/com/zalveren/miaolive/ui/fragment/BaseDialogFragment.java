/*
 * Provides a shared base for the app's dialog fragments: a title-less dialog with a transparent
 * background that closes when touched outside, plus helpers to show it once, size and place its
 * window, and track Rx subscriptions, EventBus registration and dismiss listeners. Window sizing
 * through applyWindowLayout only works once the dialog exists, so subclasses call it from onStart.
 * Disposables and dismiss listeners are created lazily on first add. Dismissal always allows state
 * loss, and on dismiss the hosting activity is notified before the registered listeners, each
 * receiving the fragment's simple class name.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.util.StatusBarUtil;
import com.zalveren.wanfenglive.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseDialogFragment extends DialogFragment {

    private List<DismissListener> dismissListeners;

    protected CompositeDisposable disposables;

    /**
     * Default window size for showAtBottom: full width, content height; subclasses may change
     * these before showing.
     */
    protected int width = WindowManager.LayoutParams.MATCH_PARENT;
    protected int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /** Size for a dimension that wraps its content. */
    protected int defaultSize = WindowManager.LayoutParams.WRAP_CONTENT;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    /**
     * False both before the dialog is created and after it has been hidden.
     */
    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Uses the simple class name as the tag, so a second instance of the same subclass is not
     * added while one with that tag is already in the manager.
     */
    public void showIfNotShowing(FragmentManager fragmentManager) {
        if (isDialogShowing()) {
            return;
        }

        String tag = this.getClass().getSimpleName();
        Fragment findFragment = fragmentManager.findFragmentByTag(tag);
        if (findFragment != null) {
            return;
        }
        fragmentManager.beginTransaction().add(this, tag).commit();
    }

    /** Shows this dialog with its simple class name as the tag. */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    public void showAtBottom() {
        applyWindowLayout(Gravity.BOTTOM, width, height);
    }

    /**
     * Returns null, and changes nothing, when the dialog or its window does not exist yet, e.g.
     * when called before onStart; otherwise applies gravity, size and the popup animation and
     * returns the window for further tweaks.
     */
    public Window applyWindowLayout(int gravity, int width, int height) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return null;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return null;
        }

        StatusBarUtil.setWindowGravity(window, gravity);
        StatusBarUtil.setWindowLayout(window, width, height);
        window.setWindowAnimations(R.style.Animation_CustomPopup);
        return window;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (disposables != null) {
            disposables.clear();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable == null) return;
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Listeners get the concrete subclass's simple name, so one listener can tell several
        // dialogs apart.
        String className = BaseDialogFragment.this.getClass().getSimpleName();

        FragmentActivity activity = getActivity();
        if (activity instanceof DismissListener) {
            ((DismissListener) activity).onDismiss(className);
        }

        if (dismissListeners == null) {
            return;
        }

        // Null entries are skipped, so a null added through addDismissListener is harmless.
        for (DismissListener listener : dismissListeners) {
            if (listener == null) {
                continue;
            }
            listener.onDismiss(className);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    public void addDismissListener(DismissListener listener) {
        if (dismissListeners == null) dismissListeners = new ArrayList<>();
        dismissListeners.add(listener);
    }

    public void clearDismissListeners() {
        if (dismissListeners == null || dismissListeners.isEmpty()) return;
        dismissListeners.clear();
    }

    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Scoped to the activity, so the dialog shares the same ViewModel instance with the activity
     * and its other fragments; requireActivity throws if the fragment is not attached.
     */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        FragmentActivity activity = requireActivity();
        return new ViewModelProvider(activity).get(modelClass);
    }
}
