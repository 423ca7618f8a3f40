/*
 * Dialog offering a mic seat, shown for a `RoomUser` whose nickname leads the invite text.
 * Clicking a button reads its numeric tag to choose between audio only and camera plus audio.
 * `checkPermissions` then probes the device on some brands and pre-M systems, or asks at runtime
 * through `PermissionRequest`. When permission is granted, `SelectListener` learns whether video
 * was chosen and the dialog closes. A 60-step countdown on the main thread dismisses the dialog if
 * nothing is chosen.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.MicInviteBinding;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DeviceCheck;
import com.zalveren.miaolive.util.SpanUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MicInviteDF extends BaseDialogFragment implements View.OnClickListener, PermissionRequest.PermissionCallback {

    private MicInviteBinding binding;
    private RoomUser user;
    private int micIndex;
    private SelectListener selectListener;
    private int permissionType;
    private int requestCode;

    /**
     * The seat index is stored under "dialog_upmic_index".
     */
    public static MicInviteDF newInstance(RoomUser userInfo, int index) {

        Bundle args = new Bundle();
        args.putParcelable("dialog_userInfo", userInfo);
        args.putInt("dialog_upmic_index", index);
        MicInviteDF fragment = new MicInviteDF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mic_invite, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            user = getArguments().getParcelable("dialog_userInfo");
            micIndex = getArguments().getInt("dialog_upmic_index", -1);
        }
        binding.inviteNoShow.setOnClickListener(this);
        binding.inviteShow.setOnClickListener(this);
        showInviteText(user.getNickname());
        startCountdown();
    }

    private void showInviteText(String nickname) {
        // An empty or null nickname is replaced by the `user_secret` string so the span length
        // below is always valid.
        if (TextUtils.isEmpty(nickname)) {
            nickname = getResources().getString(R.string.user_secret);
        }
        String content = getResources().getString(R.string.mic_invite, nickname);
        // Colours as many leading characters as the nickname has. This marks the name only when
        // the `mic_invite` format begins with it.
        binding.inviteTitle.setText(SpanUtil.colorSpan(content, 0, nickname.length(), getResources().getColor(R.color.color_ff5b44), Spanned.SPAN_INCLUSIVE_EXCLUSIVE));
    }

    @Override
    public void onClick(View v) {
        // Each button's tag must be a numeric string, otherwise `parseInt` throws. A tag of 0
        // requests audio only.
        permissionType = Integer.parseInt((String) v.getTag());
        checkPermissions();
    }

    private void checkPermissions() {
        boolean isHtcM = "htc".equals(Build.BRAND) && DensityUtil.isSpecialModel() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // 部分厂家及6.0以下系统，手动检测权限是否已开启
        if ("vivo".equals(Build.BRAND) || "OPPO".equals(Build.BRAND) || "Meizu".equals(Build.BRAND) || isHtcM || "Meitu".equals(Build.BRAND)
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            // On these HTC models only the camera is probed.
            if (isHtcM) {
                boolean hasCamera = DeviceCheck.hasCamera();
                if (!hasCamera) {
                    PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null, 16061);
                    return;
                }

            } else {
                // 是否能录音，是否开启了相机
                boolean permissionNotAllow = !DeviceCheck.hasMicrophone() || !DeviceCheck.hasCamera();
                // A failed probe opens a settings prompt with request code 16061 and skips the
                // runtime request.
                if (permissionNotAllow) {// 权限未打开
                    PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null, 16061);
                    return;
                }
            }
        }
        // By default both camera and microphone are requested under code 104. Audio-only mode
        // switches to code 105 with the audio message. `requestCode` is kept so the denial handler
        // can match it.
        requestCode = 104;
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int resId = R.string.chat_permission_explanation;
        if (permissionType == 0) {
            requestCode = 105;
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            resId = R.string.permission_audio_record;
        }

        PermissionRequest.of(this).requestCode(requestCode).permissions(permissions).message(getString(resId)).request();
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> permissions) {
        if (selectListener != null) {
            // Only a tag of 1 counts as video; 0 and any other value report audio.
            selectListener.onSelectListener(permissionType == 1);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onPermissionDenied(final int requestCode, List<String> permissions) {
        PermissionRequest.showRationaleIfNeeded(this,
                getString(R.string.live_permission_explanation), R.string.setting,
                R.string.cancel, (dialog, id) -> onPermissionDialogClick(requestCode, dialog, id), permissions);
    }

    private void onPermissionDialogClick(int requestCode, DialogInterface dialog, int button) {
        // The dialog closes only when the denied request is the one last issued here. The
        // no-permission toast shows either way.
        if (requestCode == this.requestCode) {
            dismissAllowingStateLoss();
        }
        ToastUtil.showToastRes(R.string.no_permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // `PermissionRequest` turns the system result into `onPermissionGranted` or
        // `onPermissionDenied`.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void startCountdown() {
        // Emits 1 through 60, the first at once and then one per second, so 60 arrives 59 seconds
        // after start. `RxLife.asOnMain` delivers on the main thread and stops with the lifecycle.
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(this::onCountdownTick));
    }

    private void onCountdownTick(Long tick) throws Exception {
        if (tick == 60) {
            dismiss();
        }
    }

    MicInviteDF setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public interface SelectListener {
        void onSelectListener(boolean video);
    }


}
