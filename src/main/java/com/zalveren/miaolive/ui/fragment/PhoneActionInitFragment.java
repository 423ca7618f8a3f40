/*
 * Runs the first step of the phone flow. It takes a phone number and an optional area code, chosen
 * through SelectGloalRoamingActivity, and checks the number. It then runs verification through
 * GtAuthHelper. On success it posts a step-1 PhoneAction on EventBus with needCheckQuestion false.
 * The "bind" action sends verification type 2 with the current user's ids; any other action sends
 * type 1.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.PhoneNumberWatcher;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

public class PhoneActionInitFragment extends BaseFragment {

    private String action;
    private String phone;
    /**
     * Recomputed by validatePhone on each accepted tap of next.
     */
    private boolean phoneValid;

    private EditText phoneInput;
    private Button nextButton;
    private GtAuthHelper authHelper;
    /**
     * Defaults to a domestic number. isDomestic changes only when a non-empty area code arrives
     * from the arguments or from the picker result.
     */
    private String areaCode = "+86";
    private TextView roamingTextView;
    private boolean isDomestic=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so it is ready when the next button is
        // tapped.
        authHelper = new GtAuthHelper(this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        phoneInput = view.findViewById(R.id.phone_num);
        nextButton = view.findViewById(R.id.next);
        roamingTextView = view.findViewById(R.id.gloal_roam_tv);
        roamingTextView.setOnClickListener(v -> onRoamingClick(v));

        Bundle bundle = getArguments();
        if (bundle != null) {
            action = bundle.getString("phone_action");
            // May become null if the argument is missing, and is then passed as-is to
            // setGlobalRoam.
            areaCode=bundle.getString("select_gloal_roam");
            if (!TextUtils.isEmpty(areaCode)){
                isDomestic="+86".equals(areaCode);
            }
        }

        nextButton.setOnClickListener(v -> onNextClick(v));
        // phone is written only when the watcher reports valid input, with spaces removed. For
        // example, "138 0000 0000" becomes "13800000000".
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(phoneInput, nextButton) {
            @Override
            public void onInputValid() {
                phone = phoneInput.getText().toString().replace(" ", "");
            }
        });
    }

    private void onRoamingClick(View v) {
        Intent intent=new Intent(getActivity(), SelectGloalRoamingActivity.class);
        // The result comes back through onActivityResult, which does not check this request code.
        startActivityForResult(intent,100);
    }

    private void onNextClick(View v) {
        if (ClickThrottle.isRepeatClick()) return;
        validatePhone();
        if (phoneValid) {
            // The callback is replaced on every accepted tap before verification starts, so only
            // the latest one receives the result.
            authHelper.setCallback(new GtAuthHelper.GeetCallback() {
                @Override
                public void onSuccess(String result) {

                    // Posts nothing if the fragment has already left its activity.
                    if (null == getActivity()) return;

                    PhoneAction phoneAction = new PhoneAction();
                    phoneAction.setAction(action);
                    phoneAction.setStep(1);
                    phoneAction.setPhone(phone);
                    phoneAction.setNeedCheckQuestion(false);
                    EventBus.getDefault().post(phoneAction);
                }
            });
            GeetAuth geetAuth = new GeetAuth();
            geetAuth.setGlobalRoam(areaCode);
            geetAuth.setPhoneNum(phone);
            geetAuth.setSendType(1);
            // Binding needs a logged-in user, because User.get() is dereferenced here with no null
            // check.
            if (action.equals("bind")) {
                geetAuth.setSendType(2);
                geetAuth.setUserId(User.get().getUid());
                geetAuth.setUserIdx(User.get().getIdx());
            }
            authHelper.startVerification(geetAuth);
        }
    }

    /**
     * An empty number is always rejected. A domestic number must also pass isMobileNumber. Any
     * non-empty number with another area code is accepted as it is.
     */
    private void validatePhone() {
        if (TextUtils.isEmpty(phone)) {
            phoneValid = false;
            ToastUtil.showToastText(getString(R.string.phone_format_error));
        } else {
            if (isDomestic){
                if (NumberFormatUtil.isMobileNumber(phone)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                    ToastUtil.showToastText(getString(R.string.phone_format_error));
                }
            }else {
                phoneValid=true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the entered number and its validity along with the fragment.
        phoneValid=false;
        phone=null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick with no data keeps the current area code. Otherwise the returned code
        // is shown and isDomestic is recomputed when it is non-empty.
        if (data==null) return;
        areaCode = data.getStringExtra("data");
        roamingTextView.setText(areaCode);
        if (!TextUtils.isEmpty(areaCode)){
            isDomestic="+86".equals(areaCode);
        }
    }

}
