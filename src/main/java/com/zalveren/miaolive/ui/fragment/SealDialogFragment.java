/*
 * Builds a non-cancelable confirmation dialog whose text and confirm button depend on the boolean
 * "seal_is_seal" argument: false asks to seal, true asks to lift it. Pressing confirm calls the
 * listener given through setCallback.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.callback.CallBackListener;
import com.zalveren.wanfenglive.R;

public class SealDialogFragment extends DialogFragment {
    private boolean seal;
    private CallBackListener callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String content, confirm;
        // Read on every dialog creation, so the arguments bundle must contain this key or the
        // default false selects the seal wording.
        seal = getArguments().getBoolean("seal_is_seal");
        if (!seal) {
            content = getString(R.string.seal_tips);
            confirm = getString(R.string.seal);
        } else {
            content = getString(R.string.dispelling_tips);
            confirm = getString(R.string.dispelling);
        }
        // Back presses and outside touches do not close the dialog; only the two buttons do, and
        // the cancel button has no listener, so it only closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage(content)
                .setPositiveButton(confirm, this::onConfirm)
                .setNegativeButton(R.string.cancel, null).setCancelable(false).create();

        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * The listener lives only in a field, so it has to be set on this instance; when it is unset,
     * confirming just closes the dialog.
     */
    private void onConfirm(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.callBack();
        }
    }

    public void setCallback(CallBackListener callback) {
        this.callback = callback;
    }
}
