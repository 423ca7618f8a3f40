package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.zalveren.wanfenglive.R;

/**
 * Asks the user to bind a phone number before going on (recharging, going up the mic): "bind"
 * opens the phone binding screen, "cancel" closes the dialog. The screen is named by class name
 * (with PhoneBindActivity's "must_bind" extra), so BaseSocket, which shows this dialog through
 * DialogUtil, does not depend on the account screens at compile time.
 */
public class BindingPhoneDialogFragment extends BaseDialogFragment {

    public void showDialog(FragmentManager fragmentManager) {
        showIfNotShowing(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cancel button has no listener. AlertDialog closes itself on any button.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.tip)
                .setMessage(R.string.bind_phone_required)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.bind_phone_now, this::onBind)
                .create();
    }

    /**
     * Renaming or moving PhoneBindActivity breaks this only at runtime, when the bind button fails
     * to find the screen. The build does not catch it.
     */
    static final String PHONE_BIND_ACTIVITY = "com.zalveren.miaolive.ui.activity.PhoneBindActivity";

    private void onBind(DialogInterface dialog, int which) {
        // setClassName resolves the screen inside this app's own package.
        Intent intent = new Intent().setClassName(requireContext(), PHONE_BIND_ACTIVITY);
        intent.putExtra("must_bind", false);
        startActivity(intent);
    }
}
