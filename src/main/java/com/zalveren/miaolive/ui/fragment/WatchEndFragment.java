/*
 * Builds and runs the viewer's end screen once a live has stopped. The factory packs the anchor
 * and leave info into the arguments, onCreate reads them back, and onViewCreated fills the views
 * from them. Clicks come back through onClick. The follow button starts a follow request; on
 * success the local fan list is updated and the button is refreshed. The exit link asks the
 * inherited listener to close the room.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.AnchorItemBindingBase;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.Locale;

/**
 * The viewer's end screen, shown when the watched anchor stops the live: the anchor's photo,
 * name, id and how long the live lasted, a follow button (disabled once followed), and a link
 * that leaves the room.
 */
public class WatchEndFragment extends EndFragment implements View.OnClickListener {

    private static final String ARG_ANCHOR = "anchor";
    private static final String ARG_LEAVE = "leaveinfo";

    private AnchorItemBindingBase binding;
    private Anchor anchor;
    private LeaveInfo leaveInfo;

    /**
     * The anchor goes in as a Parcelable and the leave info as a Serializable, so onCreate must
     * read each back with the matching getter.
     */
    public static WatchEndFragment newInstance(Anchor anchor, LeaveInfo leaveInfo) {
        WatchEndFragment fragment = new WatchEndFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ANCHOR, anchor);
        args.putSerializable(ARG_LEAVE, leaveInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /** Follow request failures: shown as the follow error; always handled here. */
    public static boolean handleLoadError(Throwable t) {
        ToastUtil.showToastRes(R.string.followedError);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null. Each view step below checks for null, so the
        // screen still shows, just with empty fields.
        if (getArguments() != null) {
            anchor = getArguments().getParcelable(ARG_ANCHOR);
            leaveInfo = (LeaveInfo) getArguments().getSerializable(ARG_LEAVE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onViewCreated, updateFollowState and onClick all
        // reach views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.watch_end_fragment, container, false);
        binding.setClickListener(this);
        // The end screen covers the room and takes every touch.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is shared with other screens, so this screen relabels the first link as exit
        // and hides the second one.
        binding.firstClickableText.setText(R.string.exit);
        binding.secondClickableText.setVisibility(View.GONE);
        // With no anchor, name, id and photo are left as the layout sets them.
        if (anchor != null) {
            binding.tvName.setText(anchor.getAnchorName());
            binding.tvIdx.setText(String.valueOf(anchor.getUserIdx()));
            binding.sdHead.setImage(anchor.getSmallPic());
        }
        if (leaveInfo != null) {
            int time = leaveInfo.getLiveTime();
            // Splits the value into quotient and remainder by 60, each padded to two digits. For
            // example, 125 gives "02:05". The first part is not capped, so 3725 gives "62:05".
            // Locale.US keeps the digits ASCII on every device locale.
            binding.tvTime.setText(String.format(Locale.US, "%02d:%02d", time / 60, time % 60));
        }
        updateFollowState();
    }

    private void updateFollowState() {
        // The button counts as followed, and is disabled with no tip, when there is no anchor,
        // when the anchor is the current user, or when the fan list already holds the anchor's
        // idx.
        boolean followed = anchor == null || anchor.getUserIdx() == User.get().getIdx()
                || FansManager.getInstance().hasFan(anchor.getUserIdx());
        binding.actionButton.setText(followed ? R.string.followed : R.string.follow);
        binding.actionButton.setEnabled(!followed);
        binding.tvFollowTip.setVisibility(followed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the binding's views; any other clicked view does nothing.
        if (v == binding.actionButton) {
            follow();
        } else if (v == binding.firstClickableText) {
            if (listener != null) listener.closeRoom();
        }
    }

    private void follow() {
        // Without an anchor there is no idx to follow, so the request is never sent.
        if (anchor == null) return;
        int anchorIdx = anchor.getUserIdx();
        // The second argument is passed as 1 to this follow call. RxLife.asOnMain ties the
        // subscription to this fragment's lifecycle and delivers the result on the main thread, so
        // the views are still valid when it is touched.
        LiveApi.setFollowing(anchorIdx, 1)
                .as(RxLife.asOnMain(this))
                .subscribe(code -> {
                    // The fan is recorded before updateFollowState runs, so its hasFan check sees
                    // the new follow and disables the button.
                    FansManager.getInstance().addFan(User.get().getIdx(), anchorIdx);
                    ToastUtil.showToastRes(R.string.follow_success);
                    updateFollowState();
                }, WatchEndFragmentErrorHandler.INSTANCE);
    }
}
