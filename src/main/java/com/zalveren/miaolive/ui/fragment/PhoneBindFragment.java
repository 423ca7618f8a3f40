/*
 * Binds a phone number to the current user in two steps. First, a verification code request goes
 * through the auth helper. Then the phone and code are posted as a form to the bind endpoint. Both
 * steps share the same empty and format checks, and the format check applies only while the
 * selected country code is +86. Picking another region on the roaming screen replaces countryCode
 * and the label text. A successful code request starts a 60-second resend countdown on the
 * get-code button, and a successful bind cancels it, posts a PhoneBindInfo event and finishes the
 * host activity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.PhoneVerifyBinding;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;

public class PhoneBindFragment extends BaseFragment {

    private PhoneVerifyBinding binding;
    /**
     * Null whenever no countdown is running; cancelCountDown resets it, so a new start or a detach
     * never leaves an older timer ticking.
     */
    private CountDownTimer countDownTimer;
    private GtAuthHelper authHelper;
    /**
     * Region prefix sent with each code request and shown in tvProtocol; it stays +86 until the
     * roaming screen returns another value.
     */
    private String countryCode = "+86";
    /**
     * When false, bindPhone and requestCode skip the mobile-number format check and accept any
     * non-empty input.
     */
    private boolean checkPhoneFormat = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any click can reach requestCode, which sets its callback and
        // starts verification.
        authHelper = new GtAuthHelper(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.phone_bind_fragment, container, false);
        binding.setClickListener(this::handleClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the starting country code before any region has been picked.
        binding.tvProtocol.setText(countryCode);
    }

    public void handleClick(View v) {
        // Taps repeated within the throttle window are dropped, so a double tap cannot send two
        // requests.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_bind_phone:
                bindPhone(binding.etPhone.getText().toString(), binding.etVerifyCode.getText().toString());
                break;

            case R.id.btn_get_code:
                requestCode(binding.etPhone.getText().toString());
                break;

            case R.id.gloal_roam_tv:
                // The chosen region comes back through onActivityResult, which reads it from the
                // "data" extra.
                startActivityForResult(new Intent(getActivity(), SelectGloalRoamingActivity.class), 100);
                break;
        }
    }

    private void bindPhone(String phoneNum, String inputCode) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToastRes(R.string.input_number);
            return;
        }
        if (checkPhoneFormat && !NumberFormatUtil.isMobileNumber(phoneNum)) {
            ToastUtil.showToastRes(R.string.phone_format_error);
            return;
        }

        if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.showToastRes(R.string.please_input_ver_code);
            return;
        }

        // With no logged-in user nothing is sent and no message is shown.
        User user = User.get();
        if (user == null) {
            return;
        }

        // The request is tied to this fragment's lifecycle through RxLife and delivered on the
        // main thread, and its disposable is also handed to addDisposables.
        addDisposables(RxHttp
                .postForm(ApiUrls.buildLiveUrl("/Account/BindMobile"))
                .add("userIdx", user.getIdx())
                .add("userId", user.getUid())
                .add("phone", phoneNum)
                .add("level", user.getLevel())
                .add("verify", inputCode)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> onBindSuccess(phoneNum, s), PhoneBindFragment::handleBindError));
    }

    private void onBindSuccess(String phoneNum, String s) throws Exception {
        // The response can arrive after the fragment has left its activity; with no activity there
        // is nothing to finish, so the success flow is skipped.
        if (getActivity() == null) {
            return;
        }
        ToastUtil.showToastRes(R.string.bind_success);
        // Stops the resend countdown before the screen closes, so no tick runs against a finishing
        // view.
        cancelCountDown();
        PhoneBindInfo event = new PhoneBindInfo();
        event.setBind(true);
        event.setPhoneNum(phoneNum);
        // Other subscribers learn of the new binding through the default EventBus before the
        // screen finishes.
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    static boolean handleBindError(Throwable throwable) throws Exception {
        // The throwable's message is the only feedback the user gets for a failed bind.
        ToastUtil.showToastText(throwable.getMessage());
        return false;
    }

    private void requestCode(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToastRes(R.string.input_number);
            return;
        }
        if (checkPhoneFormat && !NumberFormatUtil.isMobileNumber(phoneNum)) {
            ToastUtil.showToastRes(R.string.phone_format_error);
            return;
        }
        // The callback is replaced on each request, so only the latest request starts the
        // countdown once verification succeeds.
        authHelper.setCallback(new GtAuthHelper.GeetCallback() {
            @Override
            public void onSuccess(String verify) {
                startCountDown();
            }
        });
        GeetAuth geetAuth = new GeetAuth();
        geetAuth.setGlobalRoam(countryCode);
        geetAuth.setPhoneNum(phoneNum);
        geetAuth.setSendType(2);
        geetAuth.setUserId(User.get().getUid());
        geetAuth.setUserIdx(User.get().getIdx());
        authHelper.startVerification(geetAuth);
    }

    private void startCountDown() {
        // Moves focus to the code field so the user can type the code as soon as it is sent.
        binding.etVerifyCode.requestFocus();
        cancelCountDown();

        // Runs for 60 seconds in 1-second ticks; for example, 45000 ms remaining shows as 45 in
        // the resend label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick, so the button cannot ask for another code until onFinish
                // re-enables it.
                binding.btnGetCode.setEnabled(false);
                binding.btnGetCode.setText(getString(R.string.resend, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.btnGetCode.setEnabled(true);
                binding.btnGetCode.setText(R.string.resend_finish);
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels and then clears the reference, so any call after the first does nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the timer when the fragment leaves its activity, so no later tick updates the
        // button.
        cancelCountDown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        // A result without the "data" extra sets countryCode to null and clears the label, and the
        // check below then leaves checkPhoneFormat as it was.
        countryCode = intent.getStringExtra("data");
        binding.tvProtocol.setText(countryCode);
        //只有国内号码(+86)才校验手机号格式
        if (!TextUtils.isEmpty(countryCode)) {
            // For example, +852 turns the format check off, and choosing +86 again turns it back
            // on.
            checkPhoneFormat = "+86".equals(countryCode);
        }
    }

}
