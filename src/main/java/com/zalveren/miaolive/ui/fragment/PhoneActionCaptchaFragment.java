/*
 * Runs the second step of a phone flow. It shows the number, takes the SMS code and runs a resend
 * countdown. When the action is "register" it also takes a password, verifies the code with the
 * server and then posts a step-2 PhoneAction on EventBus. For any other action it binds the number
 * to the current user, posts a PhoneBindInfo on success and finishes the activity. onViewCreated
 * must run first, because it reads action and phone from the arguments that onClick and both
 * result handlers use. The countdown starts when the view is created and is cancelled on detach or
 * after a successful request.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ButtonStateWatcher;
import com.zalveren.miaolive.util.CountDownHelper;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.SpaceInputFilter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class PhoneActionCaptchaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only the exact value "register" selects the password path. Any other value, including
     * "bind", takes the bind branch in both onViewCreated and onClick.
     */
    private String action;
    private String phone;

    private EditText captchaInput;
    private TextView pwdTip;
    private Button resendButton;
    /**
     * Mirrors the password field and is written only by the two register-mode watchers. onClick
     * reads this copy, not the EditText.
     */
    private String password;

    private CountDownHelper countDownTimer;
    /**
     * These defaults hold until arguments are read. A missing "select_gloal_roam" argument sets
     * areaCode to null but leaves isDomestic at true.
     */
    private String areaCode = "+86";
    private boolean isDomestic = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView phoneNo = view.findViewById(R.id.phone_no);
        captchaInput = view.findViewById(R.id.captcha);
        resendButton = view.findViewById(R.id.resend);
        pwdTip = view.findViewById(R.id.pwd_tip);
        EditText password = view.findViewById(R.id.password);
        Button nextOrDone = view.findViewById(R.id.nextOrDone);

        resendButton.setOnClickListener(this);
        nextOrDone.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            areaCode = bundle.getString("select_gloal_roam");
            if (!TextUtils.isEmpty(areaCode)) {
                // For example, "+1" gives isDomestic false, so the number is shown raw instead of
                // passed through formatPhoneNumber.
                isDomestic = "+86".equals(areaCode);
            }
            action = bundle.getString("phone_action");
            phone = bundle.getString("phone");

            phoneNo.setText(isDomestic ? NumberFormatUtil.formatPhoneNumber(phone) : phone);

            // action must be present in the arguments, since equals is called on it directly.
            if (action.equals("register")) {
                pwdTip.setVisibility(View.VISIBLE);
                // Both watchers are given the captcha and password fields, so the button's state
                // covers both inputs. Each one copies the password text, keeping the field current
                // whichever input changes.
                captchaInput.addTextChangedListener(new ButtonStateWatcher(captchaInput, password, nextOrDone) {
                    @Override
                    public void onInputChanged() {
                        PhoneActionCaptchaFragment.this.password = password.getText().toString();
                    }
                });
                // Spaces are filtered out and the password is capped at 15 characters.
                InputFilter[] filters = {new SpaceInputFilter(), new InputFilter.LengthFilter(15)};
                password.setFilters(filters);
                password.addTextChangedListener(new ButtonStateWatcher(captchaInput, password, nextOrDone) {
                    @Override
                    public void onInputChanged() {
                        PhoneActionCaptchaFragment.this.password = password.getText().toString();
                    }
                });
            } else {
                pwdTip.setVisibility(View.GONE);
                password.setVisibility(View.GONE);
                nextOrDone.setText(R.string.done);
                // In bind mode only the captcha drives the button, since the password field is
                // hidden.
                captchaInput.addTextChangedListener(new ButtonStateWatcher(captchaInput, null, nextOrDone));
            }
        }

        // While waiting, the resend button is disabled and its label shows the remaining time.
        // When the wait ends, the button is re-enabled with the finished label.
        countDownTimer = new CountDownHelper() {
            @Override
            public void onTimeUpdate(boolean wait, long time) {
                if (wait) {
                    resendButton.setEnabled(false);
                    resendButton.setText(getString(R.string.resend, time));
                } else {
                    resendButton.setEnabled(true);
                    resendButton.setText(R.string.resend_finish);
                }
            }
        };
        // The countDownTimer field keeps a strong reference, so this weak reference stays valid
        // for as long as the fragment instance does.
        timerRef = new WeakReference<>(countDownTimer);
        if (timerRef.get() != null) {
            timerRef.get().startCountDown();
        }
    }

    private WeakReference<CountDownHelper> timerRef;

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown once the fragment leaves its activity.
        if (timerRef.get() != null) {
            timerRef.get().cancelCountDown();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend:
                // The resend button does not request a code itself; it triggers the activity's
                // back handling.
                getActivity().onBackPressed();
                break;
            case R.id.nextOrDone:
                // Checks run in order and stop at the first failure. "abc 12" is rejected for the
                // space, "abc12" for being under 6 characters, and only then does isAlphaOrDigits
                // decide the last rejection.
                if (action.equals("register")) {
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
                    // Only the SMS code is verified here; the password is not sent.
                    // RxLife.asOnMain delivers the result on the main thread, tied to this
                    // fragment's lifecycle.
                    RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/VerifySmsCode"))
                            .add("tel", (Object) phone)
                            .add("smsCode", (Object) captchaInput.getText().toString())
                            .asResponse(String.class)
                            .as(RxLife.asOnMain(this))
                            .subscribe(s -> onRegisterResult(s), e -> handleRegisterError(e));
                } else {
                    // Binding needs a logged-in user; without one the click does nothing.
                    User user = User.get();
                    if (null == user) return;
                    RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/BindMobile"))
                            .add("userIdx", user.getIdx())
                            .add("userId", (Object) user.getUid())
                            .add("phone", (Object) phone)
                            .add("level", user.getLevel())
                            .add("verify", (Object) captchaInput.getText().toString())
                            .add("telAreaNo", (Object) areaCode)
                            .asResponse(String.class)
                            .as(RxLife.asOnMain(this))
                            .subscribe(s -> onBindResult(s), e -> handleBindError(e));
                }
                break;
        }
    }

    /**
     * The response body is ignored; reaching this method means the request succeeded. The event
     * carries the phone, the entered code and the password as step 2 of "register".
     */
    private void onRegisterResult(String result) throws Exception {

        if (timerRef.get() != null) {
            timerRef.get().cancelCountDown();
        }

        PhoneAction action = new PhoneAction();
        action.setPhone(phone);
        action.setAction("register");
        action.setCaptcha(captchaInput.getText().toString());
        action.setPassword(password);
        action.setStep(2);
        EventBus.getDefault().post(action);
    }

    /**
     * An error without a message falls back to the bind_phone_error text. The boolean result is
     * discarded by the subscribe lambda.
     */
    static boolean handleRegisterError(Throwable throwable) throws Exception {
        if (TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtil.showToastRes(R.string.bind_phone_error);
        } else {
            ToastUtil.showToastText(throwable.getMessage());
        }
        return false;
    }

    private void onBindResult(String s) throws Exception {

        // Skips all work if the fragment is no longer attached, since finish() below needs the
        // activity.
        if (null == getActivity()) return;

        if (timerRef.get() != null) {
            timerRef.get().cancelCountDown();
        }

        PhoneBindInfo phoneBindInfo = new PhoneBindInfo();
        phoneBindInfo.setBind(true);
        phoneBindInfo.setPhoneNum(phone);
        EventBus.getDefault().post(phoneBindInfo);
        getActivity().finish();
    }

    /**
     * Shows the raw error message, with no fallback for an empty one.
     */
    static boolean handleBindError(Throwable throwable) throws Exception {
        ToastUtil.showToastText(throwable.getMessage());
        return false;
    }

}
