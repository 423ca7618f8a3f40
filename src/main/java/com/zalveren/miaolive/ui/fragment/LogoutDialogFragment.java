/*
 * Shows a logout confirmation that cannot be dismissed by back or an outside touch, so the user
 * must pick a button. Confirming asks LoginController to log out. Cancelling only records the
 * choice, as a MobclickAgent event and an AppsFlyer event.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

public class LogoutDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.logout_tip)
                .setPositiveButton(R.string.user_out, this::onLogoutConfirm).setNegativeButton(R.string.logout_cancel, this::onLogoutCancel)
                .setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onLogoutConfirm(DialogInterface dialog, int which) {
        LoginController.getInstance(getActivity()).logout();
    }

    private void onLogoutCancel(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(getActivity(), "cancel_login_out");
        AppsFlyerTracker.trackCancelLoginOut();
    }
}
