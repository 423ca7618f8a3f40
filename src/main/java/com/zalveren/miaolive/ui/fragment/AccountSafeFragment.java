/*
 * Shows the account-security screen: bound phone, password editing, real-name verification and
 * account logout. onViewCreated reads the current User once and renders the phone row. onResume
 * re-reads the real-name state each time, or hides that row when the feature switch is off.
 * EventBus handlers for real-name results and phone binding write the new data into the cached
 * User and refresh the matching row. Clicks route by user state to the host activity's password
 * editor, a tourist bind dialog, the phone bind dialog, RealNameActivity or AccountLogoutActivity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.ButtonBarBinding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.ui.activity.AccountLogoutActivity;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeFragment extends BaseFragment {

    /**
     * Generated from fragment_account_safe; its click listener is wired to handleClick in
     * onCreateView.
     */
    private ButtonBarBinding binding;
    /**
     * The latest real-name audit status. It is refreshed in onResume and by the RealNameAuth
     * event, and a value of 0 is passed to RealNameActivity as isAuditFlag.
     */
    private int status;
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_safe, container, false);
        binding.setClickListener(this::handleClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here lets the two onEvent handlers below receive posted results for this
        // fragment.
        registerEventBus();
        user = User.get();
        if (user.isBindPhone()) {
            updatePhoneView();
            // The password row (layoutTwo) is shown only for a bound phone with login type 0;
            // otherwise it keeps the visibility set in the layout.
            if (user.getLoginType() == 0) {
                binding.layoutTwo.setVisibility(View.VISIBLE);
            }
        } else {
            // An unbound phone leaves the phone row tappable and marks the status in red. Once
            // bound, updatePhoneView disables the row.
            binding.layoutThree.setEnabled(true);
            binding.textTwo.setText(R.string.not_bind);
            binding.textTwo.setTextColor(Color.RED);
        }
    }

    private void updatePhoneView() {
        binding.layoutThree.setEnabled(false);
        // Shows the masked number from ListUtil.maskPhone in green; this is also the path taken
        // after a successful bind event.
        binding.textTwo.setText(ListUtil.maskPhone(user.getPhoneNum()));
        binding.textTwo.setTextColor(Color.parseColor("#2ac800"));
    }

    public void handleClick(View view) {
        FragmentActivity activity = getActivity();
        // Every branch below needs an activity, either to cast, to build intents or to show
        // dialogs, so nothing runs while detached.
        if (activity == null) return;

        switch (view.getId()) {
            case R.id.edit_password://修改密码
                ((AccountSafeActivity) activity).showEidtPassword();
                break;
            case R.id.phone_layout://绑定手机
                // Tourists get the bind dialog for both the phone and the real-name rows before
                // any other action.
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    // getParentFragmentManager throws when the fragment is not attached, so the
                    // dialog is shown only while added.
                    if (isAdded()) {
                        DialogUtil.showPhoneBind(getParentFragmentManager());
                    }
                }
                break;
            case R.id.real_name_layout://实名认证
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    // Real-name verification requires a bound phone; without one, the user only
                    // gets an explanatory dialog.
                    if (user.isBindPhone()) {
                        Intent intent = new Intent(activity, RealNameActivity.class);
                        intent.putExtra("isAuditFlag", status == 0);
                        startActivity(intent);
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(R.string.auth_tip)
                                .setPositiveButton(R.string.i_know, null)
                                .show();
                    }
                }
                break;
            case R.id.account_logout://账号注销
                startActivity(new Intent(activity, AccountLogoutActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SwitchId id = SwitchId.REAL_NAME_AUTH;
        // Because this runs on every resume, returning from RealNameActivity shows the latest
        // cached state even if no event arrived.
        if (ConfigManager.getInstance().isSwitchOn(id)) {
            RealNameAuth auth = user.getRealNameAuth();
            status = auth.getStatus();
            updateRealNameView(auth.isRealNameAuth(), auth.getIdCard(), auth.getStatus());
        } else {
            binding.layoutFour.setVisibility(View.GONE);
        }
    }

    /**
     * Verified users get a disabled row showing the ID card in grey. Otherwise the row stays
     * tappable with a red label chosen by status: 0 shows in audit, 2 shows failed, and anything
     * else, for example 1, shows not authenticated.
     */
    private void updateRealNameView(boolean isRealNameAuth, String idCard, int status) {
        if (isRealNameAuth) {
            binding.layoutFour.setEnabled(false);
            binding.textThree.setText(idCard);
            binding.textThree.setTextColor(getResources().getColor(R.color.black_60));
        } else {
            if (status == 0) {
                binding.textThree.setText(R.string.in_audit);
            } else if (status == 2) {
                binding.textThree.setText(R.string.failed_audit);
            } else {
                binding.textThree.setText(R.string.no_authentication);
            }
            binding.layoutFour.setEnabled(true);
            binding.textThree.setTextColor(Color.RED);
        }
    }

    /**
     * Delivered on the main thread so the views can be touched directly. The result is stored into
     * User, so the next onResume shows the same state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RealNameAuth auth) {
        user.setRealNameAuth(auth);
        status = auth.getStatus();
        updateRealNameView(auth.isRealNameAuth(), auth.getIdCard(), auth.getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo info) {
        // Only successful binds change anything; an event with isBind false leaves the row as it
        // was.
        if (info.isBind()) {//绑定成功
            user.setPhoneNum(info.getPhoneNum());
            user.setBindPhone(true);
            updatePhoneView();
        }
    }
}
