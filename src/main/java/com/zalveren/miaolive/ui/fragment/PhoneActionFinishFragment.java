/*
 * Finishes registration. The user picks a nickname and a gender, and these are sent to
 * RegisterPhone along with the phone, captcha, password and area code taken from the arguments. On
 * success the returned credentials are used to log in at once, and the login is saved only if it
 * succeeds. The done button is disabled for the length of the request and re-enabled in doFinally
 * whatever the outcome.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.PhoneUser;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ButtonStateWatcher;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.SpaceInputFilter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PhoneActionFinishFragment extends BaseFragment {

    /**
     * Built from the arguments in onViewCreated, and null when there are none.
     */
    private PhoneAction phoneAction;

    private EditText nickInput;
    /**
     * Starts at 0, the same value the female button sets, so an untouched choice is sent as 0.
     * Unchecking a button never changes it.
     */
    private int gender;
    /**
     * Set only by the nickname watcher, so it holds the latest text the watcher has seen.
     */
    private String nickName;
    private String areaCode = "+86";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // May become null if the argument is missing; it is then sent as-is in telAreaNo.
            areaCode = bundle.getString("select_gloal_roam");
            phoneAction = new PhoneAction();
            phoneAction.setAction(bundle.getString("phone_action"));
            phoneAction.setCaptcha(bundle.getString("captcha"));
            phoneAction.setPhone(bundle.getString("phone"));
            phoneAction.setPassword(bundle.getString("password"));
        }

        RadioButton male = view.findViewById(R.id.male);
        RadioButton female = view.findViewById(R.id.female);
        nickInput = view.findViewById(R.id.nick);
        Button done = view.findViewById(R.id.done);

        // Spaces are filtered out and the nickname is capped at 15 characters.
        InputFilter[] filters = {new SpaceInputFilter(), new InputFilter.LengthFilter(15)};
        nickInput.setFilters(filters);
        nickInput.addTextChangedListener(new ButtonStateWatcher(nickInput, null, done) {
            @Override
            public void onInputChanged() {
                nickName = nickInput.getText().toString();
            }
        });

        male.setOnCheckedChangeListener((buttonView, isChecked) -> onMaleChecked(buttonView, isChecked));
        female.setOnCheckedChangeListener((buttonView, isChecked) -> onFemaleChecked(buttonView, isChecked));
        done.setOnClickListener(v -> submitRegister(done, v));
    }

    private void onMaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            gender = 1;
        }
    }

    private void onFemaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            gender = 0;
        }
    }

    private void submitRegister(Button done, View v) {
        // Ignores rapid repeat taps as judged by ClickThrottle.
        if (ClickThrottle.isRepeatClick()) return;
        if (nickName.contains(" ")) {
            ToastUtil.showToastRes(R.string.contains_blank_tip);
            return;
        }

        // Disabling blocks a second submission while one is in flight. The observeOn and doFinally
        // chain re-enables the button on the main thread after either success or error.
        done.setEnabled(false);
        RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/RegisterPhone"))
                .add("tel", (Object) phoneAction.getPhone())
                .add("smsCode", (Object) phoneAction.getCaptcha())
                .add("pwd", (Object) phoneAction.getPassword())
                .add("nickName", (Object) nickName)
                .add("gender", gender)
                .add("telAreaNo", (Object) areaCode)
                .asResponse(PhoneUser.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> enableButton(done))
                .as(RxLife.as(this))
                .subscribe(user -> onRegisterSuccess(user), e -> handleError(e));
    }

    /**
     * Static and given the button directly, so the doFinally callback holds no reference to the
     * fragment.
     */
    private static void enableButton(Button done) throws Exception {
        done.setEnabled(true);
    }

    /**
     * The listener is set before login() so the result callback is in place when login reports
     * back. The value 4 is passed to both login and handleInstallAttribution.
     */
    private void onRegisterSuccess(PhoneUser user) throws Exception {
        // 注册成功后自动登录
        AppHolder.getInstance().setAreaId(user.getAreaId());
        LoginController loginController = LoginController.getInstance(getActivity());
        loginController.setLoginListener(success -> onLoginResult(loginController, user, success));
        loginController.login(user.getUserId(), user.getPassword(), 4, true, true);
        loginController.handleInstallAttribution(4, user.getIdx());
    }

    /**
     * Saves the phone and password only after a successful login; a failed login leaves nothing
     * saved.
     */
    private static void onLoginResult(LoginController controller, PhoneUser user, boolean success) {
        if (success) {
            controller.saveLoginUser(false, user.getPhone(), user.getPassword());
        }
    }

    /**
     * Shows the raw error message; the returned boolean is ignored by the subscriber.
     */
    static boolean handleError(Throwable throwable) throws Exception {
        ToastUtil.showToastText(throwable.getMessage());
        return false;
    }

}
