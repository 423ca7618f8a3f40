/*
 * Centered prompt for an incoming PK invite. It shows the sender's nickname and avatar from the
 * PkInvite passed to newInstance, and on accept or refuse it answers over the socket and closes.
 * The invite travels as a serializable argument under "pkInvite", is read back in onCreate, and is
 * then used by both bindInvite and onClick. Back presses and outside taps do not close the dialog,
 * so the user closes it with a click. Invites whose flag is 1 are answered through the
 * repeat-invite call, and all others through the normal one.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.PkInviteBinding;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class PkInviteDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private PkInvite invite;
    private PkInviteBinding binding;

    public static PkInviteDialogFragment newInstance(PkInvite invite) {
        PkInviteDialogFragment inviteDialogFragment = new PkInviteDialogFragment();
        // A null invite leaves the arguments unset, so invite stays null and the dialog shows no
        // data and sends no answer.
        if (invite != null) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("pkInvite", invite);
            inviteDialogFragment.setArguments(mBundle);
        }
        return inviteDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // setCancelable(false) blocks cancelling with the back press, and
        // setCanceledOnTouchOutside(false) blocks outside taps.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read from the arguments, so the invite is available again whenever the fragment is
            // recreated with them.
            invite = (PkInvite) getArguments().getSerializable("pkInvite");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_invite, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindInvite();
    }

    private void bindInvite() {
        if (invite == null) {
            return;
        }
        String anchorName = invite.getnFromNickName();
        String anchorHead = invite.getnFromPortrait();
        // Empty names and avatars fall back to an empty string, so a null from the model never
        // reaches the views.
        binding.tvNickname.setText(TextUtils.isEmpty(anchorName) ? "" : anchorName);
        binding.sdHead.setImage(TextUtils.isEmpty(anchorHead) ? "" : anchorHead);
    }


    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        // 0 means no answer: refuse maps to 2, accept maps to 1, and any other clicked view leaves
        // 0, so nothing is sent.
        int pkRespond = 0;

        switch (v.getId()) {
            case R.id.iv_refuse_pk:
                pkRespond = 2;
                break;
            case R.id.accept_pk_bt:
                pkRespond = 1;
                break;
        }

        // Both calls take the same sender fields and differ only in which socket method carries
        // the answer.
        if (pkRespond != 0 && invite != null) {
            if (invite.getFlag() == 1) {
                BaseSocket.getInstance().pkRepeatInviteRespond(invite.getnFromUserIdx(),
                        invite.getnFromRoomId(), pkRespond, invite.getnFromNickName(), "",
                        "", invite.getnFromPortrait(), invite.getOrderId(),
                        invite.getnFromServerId());
            } else {
                BaseSocket.getInstance().pkInviteRespond(invite.getnFromUserIdx(),
                        invite.getnFromRoomId(), pkRespond, invite.getnFromNickName(), "",
                        "", invite.getnFromPortrait(), invite.getOrderId(),
                        invite.getnFromServerId());
            }
        }

        // Every click that passes the throttle closes the dialog, whether or not an answer was
        // sent.
        dismissAllowingStateLoss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog mDialog = getDialog();
        if (mDialog == null) {
            return;
        }
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A fixed 220 by 186 dp box in the middle of the screen.
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = DensityUtil.dp2px(220);
        windowParams.height = DensityUtil.dp2px(186);
        windowParams.windowAnimations = R.style.PopupWindowAnimStyle;
        window.setAttributes(windowParams);
    }
}
