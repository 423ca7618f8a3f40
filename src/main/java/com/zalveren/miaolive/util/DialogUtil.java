package com.zalveren.miaolive.util;

import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;

/**
 * Entry points for the app's shared dialogs.
 */
public class DialogUtil {

    /**
     * A server notice: the message in an alert with the platform OK and Cancel buttons. Every
     * type shows the same alert; the type only keeps notices of different types apart.
     */
    public static void showDialog(FragmentManager fragmentManager, int type, String message) {
        // show commits the fragment transaction asynchronously, so the dialog appears after this
        // call returns.
        AlertDialogFragment.newInstance(message).show(fragmentManager, "server_notice_" + type);
    }

    /**
     * Asks the user to bind a phone number.
     */
    public static void showBindPhoneDialog(FragmentManager fragmentManager) {
        new BindingPhoneDialogFragment().showDialog(fragmentManager);
    }

    /**
     * Alias of showBindPhoneDialog.
     */
    public static void showPhoneBind(FragmentManager fragmentManager) {
        showBindPhoneDialog(fragmentManager);
    }
}
