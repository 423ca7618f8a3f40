/*
 * Shows a "downloading" alert with the download tip and no buttons. Touching outside does not
 * close it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.wanfenglive.R;

public class UpdateTipDF extends BaseDialogFragment {

    /**
     * Takes no arguments, because the dialog's text comes only from fixed string resources.
     */
    public static UpdateTipDF newInstance() {
        return new UpdateTipDF();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.downloading)
                .setMessage(R.string.download_tip)
                .setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
