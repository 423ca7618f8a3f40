/*
 * A dialog that cannot be cancelled and reports the outcome of an account-cancellation request.
 * Its title is the success string when status is 1 and the failure string otherwise, and the
 * message is shown as passed. The OK button closes the dialog, and on success it first logs the
 * user out through LoginController.
 */
package com.zalveren.miaolive.ui.fragment.accountLogout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.DialogMessageBinding;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.wanfenglive.R;

public class AccountLoginDF extends BaseDialogFragment {

    private DialogMessageBinding binding;
    private int status;

    public static AccountLoginDF newInstance(int status, String text) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("msg", text);
        AccountLoginDF fragment = new AccountLoginDF();
        // Back presses and outside taps cannot close it, so the OK button is the only way out and
        // the logout on success cannot be skipped.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_account_logout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Kept in a field because the click handler reads it later. If the arguments are
            // missing, status stays 0 (the failure path) and no click listener is set.
            status = args.getInt("status");
            String msg = args.getString("msg");
            binding.tvTitle.setText(status == 1 ? R.string.account_logout_success : R.string.account_logout_fail);
            binding.tvMsg.setText(msg);
            binding.btnOk.setOnClickListener(this::onConfirmClick);
        }
    }

    private void onConfirmClick(View v) {
        // Only status 1 triggers logout; any other value just closes the dialog.
        if (status == 1) {
            LoginController.getInstance(getActivity()).logout();
            dismiss();
        } else {
            dismiss();
        }
    }
}
