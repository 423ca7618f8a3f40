/*
 * Shows a modal loading dialog with a spinning icon and an optional tip text. Neither the back key
 * nor an outside touch can cancel it, so it stays until dismiss is called, and onDismiss then
 * stops the spin.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.wanfenglive.R;

public class WaitDialog extends DialogFragment {

    private ImageView iconView;
    private TextView tipView;
    /**
     * Tip text applied only when onCreateDialog builds the view; an empty value leaves the
     * layout's own text.
     */
    private String message;
    private ObjectAnimator rotateAnimator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.wait_loading_layout, null);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        tipView = (TextView) view.findViewById(R.id.tip);
        if (!TextUtils.isEmpty(message)) {
            tipView.setText(message);
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // Dims the screen behind the dialog to half strength.
            wl.dimAmount = 0.5f;
            window.setAttributes(wl);
        }
        dialog.setCanceledOnTouchOutside(false);
        // The first call blocks outside touches; setCancelable also blocks the back key.
        setCancelable(false);

        // One full turn per second, repeated without end at constant speed; after a cancel, the
        // end listener puts the icon back at 0 degrees.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iconView.setRotation(0f);
            }
        });
        rotateAnimator.start();

        return dialog;
    }


    /**
     * Adds the dialog under the "WaitDialog" tag with a plain commit.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(WaitDialog.this, "WaitDialog");
        ft.commit();
    }

    @Override
    public void dismiss() {
        // Always uses the state-loss variant, so dismissing after the state is saved does not
        // throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Returns false before the dialog is created and after it is gone.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}
