/*
 * Shows a full-screen translucent red packet dialog whose content depends on the "redpack_info"
 * type argument: type 1 shows a coin or cash amount, and type 2 shows an invite packet described
 * by packageInfo. The OK button either plays a coin animation, closes the dialog, or asks the
 * socket to unpack the invite packet. The unpack reply arrives as a SplitPackInviteRedInfo event
 * on the main thread, and its handler either animates or toasts and closes. Every reply also
 * removes the packet from RedPackageManager. The animation runs on a background thread that posts
 * frames to the main handler, and the dialog closes when the layout fires its dismiss listener.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.manager.RedPackageManager;
import com.zalveren.miaolive.model.RedPackageInfo;
import com.zalveren.miaolive.model.SplitPackInviteRedInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketSplitDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    /**
     * Created with the constructing thread's looper, so frames posted from the animation thread
     * run on the main thread, where views may be touched.
     */
    private Handler handler = new Handler();
    private DismissListener dismissListener;
    private Button okButton;
    private Button invitationButton;
    private RelativeLayout redLayout;
    private SBRedPacketRelativeLayout redPacketLayout;
    private RedPackageInfo packageInfo;
    /**
     * Type 1 is a coin or cash packet and type 2 an invite packet; any other value leaves the
     * layout texts unchanged and makes OK do nothing.
     */
    private int type;
    /**
     * Width of redLayout, captured when the animation starts and passed to every frame.
     */
    private int redWidth;
    private int taskId;
    /**
     * Only read for type 1: 0 means the amount is coins, and any other value means cash in
     * hundredths.
     */
    private int cashType;
    private int money;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent below receive the SplitPackInviteRedInfo replies to unpack
        // requests.
        registerEventBus();
        // packageInfo comes from the "redpack_type" key and type from "redpack_info".
        packageInfo = (RedPackageInfo) getArguments().getSerializable("redpack_type");
        type = getArguments().getInt("redpack_info");
        taskId = getArguments().getInt("redpack_taskid");
        money = getArguments().getInt("redpack_money");
        message = getArguments().getString("redpack_message");
        cashType = getArguments().getInt("redpack_cashtype");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_split_redpacket, container, false);
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The translucent no-title theme makes the dialog cover the screen, and on KitKat and
        // later the status bar flag lets it draw under the status bar too.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Touching outside does not close the dialog; only the button paths and socket replies do.
        getDialog().setCanceledOnTouchOutside(false);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        invitationButton = (Button) view.findViewById(R.id.btn_invitation);
        redPacketLayout = (SBRedPacketRelativeLayout) view.findViewById(R.id.rl_sdAnim);
        redPacketLayout.setJinbi(true);
        // rl_content and redLayout get this listener, but onClick has no case for their ids, so
        // taps there are consumed without any action.
        view.findViewById(R.id.rl_content).setOnClickListener(this);
        redLayout = (RelativeLayout) view.findViewById(R.id.rl_red);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        invitationButton.setOnClickListener(this);
        redLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // For cash the amount is divided by 100 before formatting. For example, money 250 is shown
        // as 2.5, and the buttons are relabelled for sharing and declining.
        if (type == 1) {
            if (cashType == 0) {
                tv_money.setText(getString(R.string.coin_num, money));
                tv_message.setText(R.string.ready_coin);
                invitationButton.setVisibility(View.GONE);
            } else {
                tv_money.setText(getString(R.string.my_withdraw, (float) money / 100));
                tv_message.setText(R.string.ready_money);
                invitationButton.setText(R.string.shar_friend);
                okButton.setText(R.string.headstrong_no);
            }
        } else if (type == 2) {
            // Without package info, type 2 keeps the layout's default texts, and OK then only
            // dismisses.
            if (packageInfo == null) {
                return;
            }
            tv_money.setText(packageInfo.getCash());
            // Mark 0 shows the sender's nickname with the invite label; other marks show a fixed
            // message.
            if (packageInfo.getMark() == 0) {
                tv_message.setText(getString(R.string.red_message1, packageInfo.getNickName()));
                invitationButton.setText(R.string.invitation);
            } else {
                tv_message.setText(R.string.red_message2);
                invitationButton.setText(R.string.i_invitation);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, which would otherwise send duplicate unpack requests or stack
        // share dialogs.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_ok:
                // Coin packets animate and close when the layout's dismiss listener fires; cash
                // packets close at once.
                if (type == 1) {
                    if (cashType == 0) {
                        showAnimation();
                        break;
                    }
                    dismiss();
                } else if (type == 2) {
                    // The result is not handled here: the dialog stays open until onEvent receives
                    // the server's reply.
                    if (packageInfo != null)
                        BaseSocket.getInstance().unpackInviteRedPkg(packageInfo.getPkgID());
                    else
                        dismiss();
                }
                break;
            case R.id.btn_invitation:
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                // Forwards the task id from this dialog's arguments to the share dialog.
                bundle.putInt("redpack_taskid", taskId);
                shareDialogFragment.setArguments(bundle);
                shareDialogFragment.show(getActivity().getSupportFragmentManager(), "shareDialogFragment");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SplitPackInviteRedInfo info) {
        // Replies -2, -1 and 0 each show a different toast and close the dialog, and 1 plays the
        // animation. Any other value shows nothing, but the removal below still runs.
        switch (info.getnRet()) {
            case -2:
                ToastUtil.showToastRes(R.string.to_redpack_ok);
                dismiss();
                break;
            case -1:
                ToastUtil.showToastRes(R.string.to_redpack_no);
                dismiss();
                break;
            case 0:
                ToastUtil.showToastRes(R.string.to_redpack_failure);
                dismiss();
                break;
            case 1:
                showAnimation();
                break;
        }
        // Runs for every reply code, so the manager drops the packet whether the unpack succeeded
        // or not.
        RedPackageManager.getInstance().removeRedPackage(info.getnPkgID());
    }

    private void showAnimation() {
        // The visibility check stops a second animation loop if both the OK path and a reply call
        // this method.
        if (redPacketLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        redPacketLayout.setVisibility(View.VISIBLE);
        // The width is read on the main thread after layout, so each frame gets a measured value.
        redWidth = redLayout.getWidth();
        redPacketLayout.setOnDismissListener(di -> this.dismissOnAnimationEnd(di));
        // The loop sleeps between frames, so it runs off the main thread and touches views only
        // through handler posts.
        new Thread(() -> runAnimationLoop()).start();
    }
    private void dismissOnAnimationEnd(DialogInterface di) {
        dismiss();
    }


    private void runAnimationLoop() {
        // Posts 30 frames 30 ms apart, which is about 900 ms of frames added in total.
        for (int i = 0; i < 30; i++) {
            try {
                if (redPacketLayout != null) {
                    handler.post(() -> addAnimatorFrame());
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }
    private void addAnimatorFrame() {
        redPacketLayout.addAnimator(redWidth);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss3();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        redPacketLayout.clearAnimation();
    }

    @Override
    public void showIfNotShowing(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, "redPacketSplitDialogFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Implemented by the host to learn that the dialog has closed.
     */
    public interface DismissListener {
        void onDismiss3();
    }
}
