/*
 * Shows a tip to guest users that names their login method and offers a login button and a rebind
 * button. The login button calls the listener given through setClickListener, and when flagRoom is
 * false it also logs out through LoginController. The rebind button opens
 * TouristBindDialogFragment. Every click that gets past the click throttle closes this dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.databinding.TouristTipBinding;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.wanfenglive.R;

public class RoomTouristLoginTipDialogFragment extends BaseDialogFragment {

    private TouristTipBinding binding;
    private int loginType;
    private View.OnClickListener clickListener;
    private boolean flagRoom;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, loginType stays 0 and shows the generic account name, and flagRoom
        // stays false.
        if (arguments == null) return;
        loginType = arguments.getInt("loginType");
        // When arguments exist but lack the key, flagRoom defaults to true, so the logout happens
        // only when the key is absent from the bundle's values as false explicitly or when there
        // are no arguments at all.
        flagRoom = arguments.getBoolean("flagRoom",true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_room_tourist_tip, container, false);
        binding.setClickListener(this::onButtonClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Maps login codes 1, 2, 3, 6, 7, 8 and 9 to provider names; any other code, including 0,
        // falls back to the account string.
        String loginName = loginType == 2 ? getString(R.string.share_weixin)
                : loginType == 1 ? getString(R.string.share_qq)
                : loginType == 3 ? getString(R.string.share_sina)
                : loginType == 6 ? getString(R.string.facebook)
                : loginType == 7 ? getString(R.string.twitter)
                : loginType == 8 ? getString(R.string.google)
                : loginType == 9 ? getString(R.string.huawei)
                : getString(R.string.account);
        binding.tvTip.setText(getString(R.string.room_tourist_binded_tip, loginName));
    }

    public void onButtonClick(View v) {
        if (ClickThrottle.isRepeatClick()) return;
        switch (v.getId()) {
            case R.id.room_tourist_login:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (!flagRoom){
                    showLoginDialog();
                }
                break;

            case R.id.room_tourist_rebind:
                // The bind dialog is shown through the parent fragment manager, and only while
                // this fragment is attached.
                if (isAdded()) {
                    TouristBindDialogFragment fragment = new TouristBindDialogFragment();
                    fragment.show(getParentFragmentManager());
                }
                dismiss();
                break;
        }
        // Runs for every click that gets past the throttle, including view ids that neither case
        // handles.
        dismiss();
    }

    private void showLoginDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        LoginController.getInstance(activity).logout();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
