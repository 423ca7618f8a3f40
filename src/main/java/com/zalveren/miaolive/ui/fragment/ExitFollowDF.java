/*
 * Shows a centered dialog when leaving a live room, offering to follow the room's anchor before
 * exiting. Creating the view records the exit time for that anchor in the local database. It also
 * observes the fan set and closes the dialog once the anchor is a fan. The follow button sends a
 * follow request and then tells the ExitListener to exit, the exit button exits and dismisses, and
 * the check icon toggles a persisted "don't remind" flag with its timestamp.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.AvatarDialogBinding;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 * 退出直播间弹出窗口
 */
public class ExitFollowDF extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set through setExitListener; while it is null, both buttons skip the exit callback.
     */
    private ExitListener exitListener;
    private RoomUser roomUser;
    private AvatarDialogBinding binding;

    /*
     *  不再提醒
     * */
    private boolean isRemindChecked = false;

    public static ExitFollowDF newInstance(RoomUser roomUser) {
        ExitFollowDF exitFollowDF = new ExitFollowDF();

        Bundle args = new Bundle();
        // The argument key is RoomUser's simple class name, and onCreate reads it back with the
        // same key.
        args.putParcelable(RoomUser.class.getSimpleName(), roomUser);
        exitFollowDF.setArguments(args);

        return exitFollowDF;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomUser = bundle.getParcelable(RoomUser.class.getSimpleName());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exit_follow, container, false);
        binding.setClickListener(this);
        binding.avatarImage.setImage(roomUser.getPhoto());

        binding.hintText.setText(roomUser.getNickname());

        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), this::onFollowSetChanged);

        // The exit time is written each time the view is created, not when the user actually
        // leaves.
        LocalDbManager.getInstance(getContext()).saveExitRoomTime(roomUser.getIdx(), System.currentTimeMillis());

        return binding.getRoot();
    }

    /**
     * The received set is not used; only FansManager's own check for this anchor decides whether
     * to close.
     */
    private void onFollowSetChanged(Set integers) {
        if (!FansManager.getInstance().hasFan(roomUser.getIdx()))
            return;
        dismissAllowingStateLoss();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog to 300×283 dp in the center each time it starts.
        applyWindowLayout(Gravity.CENTER, DensityUtil.dpToPx(300), DensityUtil.dpToPx(283));
    }


    private void requestFollow(int anchorId) {

        // RxLife ties the subscription to this fragment's lifecycle; success needs no action here,
        // and a failure only shows a toast.
        LiveApi.setFollowing(anchorId, 1).as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe(ExitFollowDF::onFollowResult, ExitFollowDF::handleLoadError);
    }

    private static void onFollowResult(FollowCode followCode) {

    }

    /**
     * Returns whatever the toast helper returns; being static and package-visible, it can also be
     * used as an error handler elsewhere in this package.
     */
    static boolean handleLoadError(Throwable throwable) {
        return ToastUtil.showToastRes(R.string.followedError);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                MobclickAgent.onEvent(getActivity(), "close_attention_click");

                // The follow request is fired and exit follows right away, without waiting for the
                // result, and unlike the exit button this path does not dismiss the dialog itself.
                requestFollow(roomUser.getIdx());
                if (exitListener != null) {
                    exitListener.exitRoom();
                }
                break;
            case R.id.btn_exit:
                if (exitListener != null) {
                    exitListener.exitRoom();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.iv_no_remind:
                // Toggling stores the flag together with the current time; unchecking resets the
                // flag to false and the time to 0.
                if (!isRemindChecked) {
                    binding.closeImage.setImageResource(R.drawable.ic_follow_select);
                    isRemindChecked = true;
                    KeyValueStore.putBoolean("logout_not_remind_follow_anchor_today", true);
                    KeyValueStore.putLong("logout_not_remind_follow_anchor_today_time", System.currentTimeMillis());
                } else {
                    binding.closeImage.setImageResource(R.drawable.ic_follow_unselect);
                    isRemindChecked = false;
                    KeyValueStore.putBoolean("logout_not_remind_follow_anchor_today", false);
                    KeyValueStore.putLong("logout_not_remind_follow_anchor_today_time", 0);
                }
                break;
        }
    }


    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }


    /**
     * Implemented by the room screen to leave the room when either button is pressed.
     */
    public interface ExitListener {
        void exitRoom();
    }
}
