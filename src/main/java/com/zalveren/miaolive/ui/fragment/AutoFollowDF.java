/*
 * Shows a bottom dialog with a room user's avatar, level and nickname and a follow button. Tapping
 * follow logs an analytics event and sends a follow request. The success handler does nothing; the
 * dialog changes only through its observer on the FansManager fan data, which marks the button
 * followed, disables it and dismisses once the manager reports this user as a fan.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class AutoFollowDF extends BaseDialogFragment {
    /**
     * Read from the arguments in onCreate under the class's simple name; onCreateView dereferences
     * it, so newInstance must be given a non-null user.
     */
    private RoomUser roomUser;
    private LinearLayout followLayout;
    private TextView followText;

    public static AutoFollowDF newInstance(RoomUser follow) {
        AutoFollowDF dialog = new AutoFollowDF();
        Bundle args = new Bundle();
        args.putParcelable(RoomUser.class.getSimpleName(), follow);
        dialog.setArguments(args);
        return dialog;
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
        View view = inflater.inflate(R.layout.follow_popup_window, container, false);

        CircleImageView headImg = view.findViewById(R.id.sd_head);
        headImg.setImage(roomUser.getPhoto());

        GradeLevelView gradeLevelView = view.findViewById(R.id.user_grade_level);
        gradeLevelView.initLevelRes(roomUser.getLevel(), roomUser.getGrandLevel());

        TextView nickNameText = view.findViewById(R.id.tv_nickname);
        nickNameText.setText(roomUser.getNickname());

        followText = view.findViewById(R.id.tv_follow);
        followLayout = view.findViewById(R.id.ll_follow);

        followLayout.setOnClickListener(v -> onFollowClick(v));

        // Observed with the view lifecycle owner, so updates stop when the dialog's view is
        // destroyed.
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), set -> onFollowStateChanged(set));

        return view;
    }

    private void onFollowClick(View view) {
        MobclickAgent.onEvent(getActivity(), "room_cardFollow_click");
        follow(roomUser.getIdx());
    }

    private void onFollowStateChanged(Set idxSet) {
        // The emitted set is ignored; the manager is asked directly whether this user's idx is a
        // fan.
        if (!FansManager.getInstance().hasFan(roomUser.getIdx())) {
            return;
        }
        followText.setText(R.string.followed);
        followLayout.setEnabled(false);
        // The change can arrive after the state has been saved, where a plain dismiss would throw,
        // so the state-loss variant is used.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // The window is changed here because it exists by onStart: pinned to the bottom, full
        // width, height wrapped to the content, with the popup animation.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void follow(int idx) {
        // Errors only show a toast, and the empty success handler leaves every UI change to the
        // fan-data observer.
        LiveApi.setFollowing(idx, 1).as(RxLife.as(this)).subscribe(AutoFollowDF::onFollowSuccess, AutoFollowDF::handleLoadError);
    }

    private static void onFollowSuccess(FollowCode data) throws Exception {
    }

    /**
     * Used as an error Consumer, so the returned value is discarded.
     */
    static boolean handleLoadError(Throwable throwable) {
        return ToastUtil.showToastRes(R.string.followedError);
    }
}
