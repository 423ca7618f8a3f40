/*
 * Shows a dialog with a copy action for the wx_public_number string and a cancel action. Copy puts
 * that string on the clipboard through DensityUtil.copyToClipboard and shows a toast when it
 * succeeds. Any click that gets past the throttle then dismisses the dialog, except a copy made
 * with no activity attached.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.WxPublicNumberBinding;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class RoomWxPublicNumberDF extends BaseDialogFragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WxPublicNumberBinding wxPublicNumberBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_room_wx_public_number, container, false);
        wxPublicNumberBinding.setClickListener(this::onActionClick);
        return wxPublicNumberBinding.getRoot();
    }

    public void onActionClick(View view) {
        if (ClickThrottle.isRepeatClick()) return;

        switch (view.getId()) {
            case R.id.cancel:

                break;
            case R.id.copy_wx_public_number_tv:
                if (getActivity() == null)
                    return;
                // Shows the success toast only when copyToClipboard returns true.
                if (DensityUtil.copyToClipboard(getActivity(), getActivity().getResources().getString(R.string.wx_public_number))) {
                    ToastUtil.showToastRes(R.string.copy_success);
                }
                break;
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Starts from the base dialog and only adds the outside-touch rule and the background
        // drawable.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);//点击边缘弹窗不消失
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.wx_public_number_bg);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window != null) {
            // The size is set in onStart, once the window exists: 245 by 281 dp, converted to
            // pixels.
            window.setLayout(DensityUtil.dp2px(245.0F), DensityUtil.dp2px(281.0F));
        }
    }
}
