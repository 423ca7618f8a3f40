/*
 * Lets a user reset a forgotten password with a phone number, an SMS verification code and a new
 * password. Text watchers on the inputs enable or disable the submit button. The send-code button
 * validates the phone and runs a captcha through GtAuthHelper, and only a successful captcha
 * starts a 60-second resend countdown. Submit checks the password locally and then calls
 * LiveApi.forgetPassword; a "success" reply stores the encrypted password and login and leaves the
 * screen, while numeric error codes map to toasts. The area code picked in a separate activity
 * feeds both requests and decides whether mainland phone rules apply.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.crypto.AesCipher;
import com.zalveren.miaolive.databinding.FragmentForgetPasswordBinding;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class ForgetPasswordFragment extends Fragment {
    /**
     * Filled only by the phone watcher, so it stays null until the user types in the phone field.
     */
    private String phoneNumber;

    /**
     * Must be set before onViewCreated, which copies it into the binding once.
     */
    private boolean tipEnabled;

    /**
     * Captured at submit time and read again by saveLoginAndExit after the server replies.
     */
    private String password;
    private String verifyCode;

    private FragmentForgetPasswordBinding binding;

    private CountDownTimer countDownTimer;
    private GtAuthHelper captchaHelper;

    /**
     * Holds the result of the latest validatePhone call, which onSendCodeClick reads right after
     * calling it.
     */
    private boolean phoneValid;
    private String areaCode = "";
    /**
     * Starts true, so an empty area code is treated as mainland; only a non-empty area code
     * changes it, and it is true only for "+86".
     */
    private boolean isChinaMainland = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, container, false);
        return binding.getRoot();
    }

    public void setTipEnabled(boolean tipEnabled) {
        this.tipEnabled = tipEnabled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // From API 23 the title bar's height grows by the status bar height reported by
        // DensityUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams params = binding.titleBar.getLayoutParams();
            params.height += DensityUtil.getStatusBarHeight(getActivity());
            binding.titleBar.setLayoutParams(params);
        }
        ImageView backImg = view.findViewById(R.id.back_iv);
        backImg.setImageResource(R.drawable.icon_arrow_back);
        backImg.setColorFilter(Color.parseColor("#000000"));
        backImg.setOnClickListener(this::onBackClick);

        binding.setTipEnabled(tipEnabled);
        binding.passwordView.initImgRes(R.drawable.password_hide);
        binding.passwordView.editText.setHint("");
        binding.passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.areaCodeText.setOnClickListener(this::onSelectAreaClick);
        binding.submitButton.setEnabled(false);
        captchaHelper = new GtAuthHelper(this, getContext());
        // On a fresh view areaCode is still empty, so the mainland default stays unless an area
        // code was already stored.
        if (!TextUtils.isEmpty(areaCode)) {
            isChinaMainland = "+86".equals(areaCode);
        }

        binding.passwordView.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String password = binding.passwordView.editText.getText().toString();
                String verifyCode = binding.verifyCodeEdit.getText().toString();
                // Enables submit once the password has at least 6 characters and a verification
                // code is present; the phone field is not checked here. For example, "abc123" with
                // code "5821" enables it.
                if (password.length() > 5 && (!TextUtils.isEmpty(verifyCode))) {
                    binding.submitButton.setEnabled(true);
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }
        });
        binding.passwordView.setListener(this::togglePasswordVisibility);
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);

        binding.phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = binding.phoneEdit.getText().toString();
                String verifyCode = binding.verifyCodeEdit.getText().toString();
                String password = binding.passwordView.editText.getText().toString();
                // Requires more than 10 phone characters, so an 11-digit number such as
                // 13800000000 passes, while 10 digits keep submit disabled.
                if (phoneNumber.length() > 10 && !TextUtils.isEmpty(verifyCode) && password.length() > 5) {
                    binding.submitButton.setEnabled(true);
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }
        });
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    private void onSelectAreaClick(View v) {
        Intent intent = new Intent(getActivity(), SelectGloalRoamingActivity.class);
        // Uses request code 100; onActivityResult does not check it.
        startActivityForResult(intent, 100);
    }

    private void togglePasswordVisibility(boolean isVisible) {
        if (isVisible) {
            binding.passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.passwordView.loginImg2.setImageResource(R.drawable.password_change);
        } else {
            binding.passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordView.loginImg2.setImageResource(R.drawable.password_hide);
        }
        // Puts the cursor after the last character once the input type has changed.
        binding.passwordView.editText.setSelection(binding.passwordView.editText.getText().toString().length());
    }


    private void onSubmitClick(View view) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        verifyCode = binding.verifyCodeEdit.getText().toString();
        password = binding.passwordView.editText.getText().toString();
        // Checks run in order: an empty password returns silently, then a space, a length under 6,
        // and a NumberFormatUtil.isAlphaOrDigits match on the trimmed text each show their own
        // toast and stop.
        if (TextUtils.isEmpty(password)) return;
        if (password.contains(" ")) {
            ToastUtil.showToastRes(R.string.contains_blank_tip);
            return;
        }
        if (password.length() < 6) {
            ToastUtil.showToastText(getString(R.string.password_length_tip));
            return;
        }
        if (NumberFormatUtil.isAlphaOrDigits(password.trim())) {
            ToastUtil.showToastRes(R.string.pure_num_string);
            return;
        }
        // phoneNumber and areaCode come from the fields kept by the phone watcher and
        // onActivityResult, not from a fresh read of the views.
        LiveApi.forgetPassword(phoneNumber, verifyCode, password, areaCode)
                .subscribe(this::handleResetResult, this::handleResetError);
    }

    private void handleResetResult(String result) throws Exception {
        // Any reply other than "success" is ignored and gives no feedback.
        if (result.equals("success")) {
            // Runs before the toast, so the toast appears while the screen is closing or popping
            // back.
            saveLoginAndExit();
            ToastUtil.showToastRes(R.string.password_set_success);
        }
    }

    private void handleResetError(Throwable throwable) throws Exception {
        // The error message is parsed as a numeric server code: 112 shows the verification-code
        // toast, 102 the password-strength toast, and any other code shows nothing.
        int code = Integer.parseInt(throwable.getLocalizedMessage());

        if (code == 112) {
            ToastUtil.showToastText(getString(R.string.ver_code_error));
        } else if (code == 102) {
            ToastUtil.showToastText(getString(R.string.pwd_strong_enough));
        }
    }

    private void onSendCodeClick(View view) {
        validatePhone();
        if (!phoneValid) return;

        // The countdown starts only when captcha verification succeeds, not when the button is
        // tapped.
        captchaHelper.setCallback(new GtAuthHelper.GeetCallback() {
            @Override
            public void onSuccess(String result) {
                startCountDown();
            }
        });
        GeetAuth geet = new GeetAuth();
        geet.setGlobalRoam(areaCode);
        geet.setPhoneNum(phoneNumber);
        geet.setSendType(4);
        captchaHelper.startVerification(geet);
    }

    private void saveLoginAndExit() {
        // Stores the Base64 form (no line wraps) of the AES-encrypted password in the current
        // user's local database row, then saves the uid and plain password through LoginController
        // with the flag set to true.
        int userIdx = User.get().getIdx();
        byte[] passwordCode = AesCipher.getInstance().encrypt("REPLACE_WITH_32_BYTE_SECRET_KEY!".getBytes(), password);
        String enPass = Base64.encodeToString(passwordCode, Base64.NO_WRAP);
        LocalDbManager.getInstance(getActivity()).updateLoginPassword(userIdx, enPass);
        LoginController.getInstance(getActivity()).saveLoginUser(true, User.get().getUid(), password);
        // Inside LoginActivity the back action returns to the previous screen; in any other host
        // the activity is finished.
        if (getActivity() instanceof LoginActivity) {
            getActivity().onBackPressed();
        } else {
            getActivity().finish();
        }
    }

    private void validatePhone() {
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneValid = false;
            ToastUtil.showToastText(getString(R.string.phone_format_error));
        } else {
            // A number with a non-mainland area code is accepted without a format check.
            if (!isChinaMainland) {
                phoneValid = true;
                return;
            }
            // default is mainland
            if (NumberFormatUtil.isMobileNumber(phoneNumber)) {
                phoneValid = true;
            } else {
                phoneValid = false;
                ToastUtil.showToastText(getString(R.string.phone_format_error));
            }
        }
    }

    private void startCountDown() {
        binding.verifyCodeEdit.requestFocus();
        // Cancels any running timer first, so two timers never update the button at once.
        cancelCountDown();

        // Runs 60 seconds with 1-second ticks; the label shows whole seconds left, so 59500 ms
        // becomes 59 through integer division.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, which blocks new requests until onFinish
                // enables it again.
                binding.sendCodeButton.setEnabled(false);
                binding.sendCodeButton.setText(getString(R.string.resend, millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                binding.sendCodeButton.setEnabled(true);
                binding.sendCodeButton.setText(R.string.resend_finish);
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the timer when the fragment leaves its activity, so no later tick touches the
        // binding.
        cancelCountDown();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection that returns no data leaves the current area code untouched.
        if (data == null) {
            return;
        }
        // The picked code arrives in the "data" extra and is both shown and stored; an empty or
        // null value keeps the previous mainland flag.
        String country = data.getStringExtra("data");
        binding.areaCodeText.setText(country);
        areaCode = country;
        if (!TextUtils.isEmpty(areaCode)) {
            isChinaMainland = "+86".equals(areaCode);
        }
    }
}
