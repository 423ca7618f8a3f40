/*
 * Blocking network-unavailable dialog: back presses and outside taps cannot close it, Cancel kills
 * the current process, and OK opens the system Wi-Fi settings.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.util.MajiaUtil;
import com.zalveren.wanfenglive.R;

public class NetworkErrorDF extends BaseDialogFragment {


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {

        // Built on AppHolder's current activity rather than the fragment's own context. Outside
        // touches are also disabled, so the two buttons are the only way out.
        Dialog dialog = new AlertDialog.Builder(AppHolder.getInstance().getCurrentActivity())
                .setMessage(R.string.network_unavailable)
                .setNegativeButton(android.R.string.cancel, NetworkErrorDF::onCancelClick)
                .setPositiveButton(android.R.string.ok, this::onWifiSettingsClick)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Static because it uses no fragment state; it ends the app through
     * MajiaUtil.killCurrentProcess.
     */
    private static void onCancelClick(DialogInterface dialogInterface, int i) {
        MajiaUtil.killCurrentProcess();
    }

    private void onWifiSettingsClick(DialogInterface dialog, int which) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // Started from the activity with request code 256, so the result goes to the activity's
        // onActivityResult and not to this fragment.
        activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 256);
    }


}
