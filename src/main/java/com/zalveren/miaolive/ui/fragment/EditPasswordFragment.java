/*
 * Changes the account password. The submit button checks the three fields locally, then calls
 * LiveApi.changePassword. On success the new password is stored again, encrypted in the local
 * database and through LoginController, and the screen pops back. Server failures are turned into
 * messages from a numeric error code. The forget link is handed to the host by casting it to
 * AccountSafeActivity, so this fragment expects that activity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.crypto.AesCipher;
import com.zalveren.miaolive.databinding.ChangePasswordBinding;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.PasswordInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class EditPasswordFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView; its click listener routes both the forget link and the submit button to
     * onClick.
     */
    ChangePasswordBinding binding;
    private final String tag = EditPasswordFragment.class.getSimpleName();

    @Nullable
    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_password, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        // No return follows this branch, but the submit check below tests a different id, so a
        // forget tap runs nothing else.
        if (v.getId() == R.id.tv_forget) {
            ((AccountSafeActivity) getActivity()).showForgetPassword();
        }

        if (v.getId() == R.id.submit_bt) {
            final String newPassword = binding.newPasswordEdit.getText().toString();
            final String currentPassword = binding.currentPasswordEdit.getText().toString();
            final String confirmPassword = binding.confirmPasswordEdit.getText().toString();
            // Checks run in order and stop at the first failure: mismatch, then unchanged, then
            // length. For example, new "abc12" with a matching confirm and a different current
            // password fails only the length rule (5 < 6).
            if (!confirmPassword.equals(newPassword)) {
                ToastUtil.showToastText(getString(R.string.pwd_not_same));
                return;
            }

            if (newPassword.equals(currentPassword)) {
                ToastUtil.showToastText(getString(R.string.both_are_same));
                return;
            }


            // Minimum length is 6 chars, checked on the new box value.
            if (newPassword.length() < 6) {
                ToastUtil.showToastText(getString(R.string.password_format_tip));
                return;
            }

            final int idx = User.get().getIdx();
            // All three values are sent. The result goes to onPasswordChanged together with the
            // idx captured here, and errors go to onChangeError.
            LiveApi.changePassword(idx, currentPassword, newPassword, confirmPassword)
                    .subscribe(password1 -> onPasswordChanged(idx, password1), this::onChangeError);
        }
    }

    /**
     * Success is judged only by a non-empty new password in the response. An empty one leaves the
     * screen open with no message.
     */
    private void onPasswordChanged(final int idx, PasswordInfo passwordInfo) throws Exception {
        if (!TextUtils.isEmpty(passwordInfo.getNewPwd())) {
            ToastUtil.showToastText(getString(R.string.tip_password_changed));
            // update user info
            String securityPwd = Base64.encodeToString(AesCipher.getInstance()
                    .encrypt("REPLACE_WITH_32_BYTE_SECRET_KEY!".getBytes(), passwordInfo.getNewPwd()), Base64.NO_WRAP);
            // The stored copy is the new password encrypted with AesCipher under a fixed key and
            // Base64 encoded without line breaks, written against the user's idx.
            LocalDbManager.getInstance(getActivity()).updateLoginPassword(idx, securityPwd);
            // The plain new password is also saved through LoginController with the uid and the
            // flag true.
            LoginController.getInstance(getActivity()).saveLoginUser(true, User.get().getUid(), passwordInfo.getNewPwd());
            getActivity().onBackPressed();
        }

    }

    private void onChangeError(Throwable throwable) throws Exception {
        // The error message is normally a numeric code; a non-numeric message is shown as is.
        int error;
        try {
            error = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            error = -1;
        }

        // Codes 101 and 102 map to fixed strings. For example, a message "102" shows
        // old_pwd_error, while a message "timeout" parses to -1 and is shown as it is.
        if (error == 101) {
            ToastUtil.showToastText(getString(R.string.pwd_strong_enough));
        } else if (error == 102) {
            ToastUtil.showToastText(getString(R.string.old_pwd_error));
        } else {
            ToastUtil.showToastText(throwable.getMessage());
        }
    }
}
