package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.ui.fragment.PhoneActionCaptchaFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionCheckQuestionFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionFinishFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionInitFragment;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone registration / binding in steps: number entry (with the Geetest check), SMS code (and
 * password), then the security question (bind) or the profile page that registers (register).
 * Each step fragment posts a PhoneAction when done; the extra "phone_action" is "register" or "bind".
 */
public class PhoneActivity extends BaseActivity {

    private String action;
    private String areaCode = "+86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        action = getIntent().getStringExtra("phone_action");
        // Without the extra, the flow is registration.
        if (action == null) {
            action = "register";
        }
        setTitle("bind".equals(action) ? R.string.auth_bind_phone : R.string.auth_register_phone);
        // Each step reports with a PhoneAction. Registering here means the first step's event is
        // heard.
        eventBusRegister();
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("phone_action", action);
            // The area code is fixed at "+86" and handed to every step under "select_gloal_roam".
            args.putString("select_gloal_roam", areaCode);
            PhoneActionInitFragment init = new PhoneActionInitFragment();
            init.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.phone_container, init).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneAction phoneAction) {
        Bundle args = new Bundle();
        args.putString("phone_action", phoneAction.getAction());
        args.putString("phone", phoneAction.getPhone());
        args.putString("select_gloal_roam", areaCode);
        Fragment next;
        // Step 1 (number entered): a required security question comes before the SMS code. Later
        // steps: registration moves on to the profile page with the code and password, and binding
        // moves on to the code step.
        if (phoneAction.getStep() == 1) {
            next = phoneAction.isNeedCheckQuestion()
                    ? new PhoneActionCheckQuestionFragment() : new PhoneActionCaptchaFragment();
        } else if ("register".equals(phoneAction.getAction())) {
            args.putString("captcha", phoneAction.getCaptcha());
            args.putString("password", phoneAction.getPassword());
            next = new PhoneActionFinishFragment();
        } else {
            // The bind flow's question check passed: the code step binds the number.
            next = new PhoneActionCaptchaFragment();
        }
        next.setArguments(args);
        // The back stack entry lets Back return to the previous step. commitAllowingStateLoss
        // keeps an event that arrives after the state is saved from throwing, but that switch may
        // be lost on recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.phone_container, next)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
