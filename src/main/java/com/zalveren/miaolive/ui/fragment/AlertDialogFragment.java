/*
 * Wraps a standard AlertDialog in a DialogFragment, keeping title, message and button labels in
 * the arguments so they are restored with the fragment. A title of 0 means no title, and a button
 * id of 0 falls back to the platform's cancel or OK label. Both buttons report to the single
 * listener, which tells them apart by the which argument (BUTTON_NEGATIVE or BUTTON_POSITIVE).
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/***
 * 提醒对话框
 */
public class AlertDialogFragment extends BaseDialogFragment {

    private int titleRes;
    private CharSequence message;
    private DialogInterface.OnClickListener clickListener;
    private int cancelRes;
    private int okRes;

    public static AlertDialogFragment newInstance(String message) {
        // Message only: no title and the default labels.
        return newInstance(0, message, 0, 0);
    }

    public static AlertDialogFragment newInstance(int title, CharSequence message, int cancel, int ok) {
        AlertDialogFragment alert = new AlertDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putCharSequence("message", message);
        // For example, newInstance(0, "msg", 0, 0) stores android.R.string.cancel and
        // android.R.string.ok, so the buttons always have a label.
        bundle.putInt("cancel", cancel == 0 ? android.R.string.cancel : cancel);
        bundle.putInt("ok", ok == 0 ? android.R.string.ok : ok);
        alert.setArguments(bundle);

        return alert;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleRes = bundle.getInt("title");
            message = bundle.getCharSequence("message");
            cancelRes = bundle.getInt("cancel");
            okRes = bundle.getInt("ok");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener is read only at this point, so setButtonClickListener must be called before
        // the dialog is created. It is not in the arguments and is lost when the fragment is
        // recreated; with a null listener both buttons only close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(cancelRes, clickListener)
                .setPositiveButton(okRes, clickListener);

        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        return builder.create();
    }

    public void setButtonClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }
}
