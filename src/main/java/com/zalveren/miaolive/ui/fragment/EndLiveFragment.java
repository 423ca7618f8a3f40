/*
 * Shows the end-of-live summary screen with viewer, crash, gift and time counts, plus a blurred
 * background made from the departing anchor's photo. newInstance packs the room's anchor list and
 * the leave info into the arguments. onCreate reads them back and finds that anchor's photo, and
 * onViewCreated fills the views and starts the image load. Clicks go through handleClick to the
 * listener inherited from EndFragment: close the room, stay with an anchor that is still online,
 * or upgrade the anchor. Each action does nothing while that listener is null.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.zalveren.miaolive.databinding.EndLiveBinding;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoomViewModel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;

import net.qiujuer.genius.graphics.Blur;

public class EndLiveFragment extends EndFragment {

    /**
     * Photo of the anchor whose idx matches leaveInfo's anchor id; it stays null when no anchor in
     * the list matches.
     */
    private String anchorPhoto;
    private LeaveInfo leaveInfo;

    private EndLiveBinding binding;

    /**
     * Anchors copied from the room view model at creation; both the stay button's visibility and
     * the stay action search this list for an online anchor.
     */
    private ArrayList<RoomUser> anchorList;

    public static EndLiveFragment newInstance(BaseRoomViewModel baseRoomViewModel, LeaveInfo leaveInfo) {
        EndLiveFragment fragment = new EndLiveFragment();
        Bundle bundle = new Bundle();
        // The keys "room" and "leaveinfo" must match the ones read back in onCreate.
        bundle.putParcelableArrayList("room", baseRoomViewModel.getAnchorList());
        bundle.putSerializable("leaveinfo", leaveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchorList = getArguments().getParcelableArrayList("room");
            leaveInfo = (LeaveInfo) getArguments().getSerializable("leaveinfo");
            // There is no break, so if several entries share the anchor id, the photo of the last
            // one wins.
            for (RoomUser roomUser : anchorList) {
                if (roomUser != null && leaveInfo != null) {
                    if (roomUser.getIdx() == leaveInfo.getAnchorId()) {
                        anchorPhoto = roomUser.getPhoto();
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_live_new, container, false);
        binding.setClickListener(this::handleClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (leaveInfo != null) {
            binding.userCountText.setText(String.valueOf(leaveInfo.getUserCount()));

            binding.crashCountText.setText(String.valueOf(leaveInfo.getCrashCount()));

            binding.giftCountText.setText(String.valueOf(leaveInfo.getGiftCount()));

            int time = leaveInfo.getLiveTime();
            int validTime = leaveInfo.getValidTime();
            // The total is split by 60 into a quotient and a remainder, each padded to two digits;
            // for example 125 gives "02" and "05" for the format string.
            binding.liveTimeText.setText(getString(R.string.live_total_time, formatTime(time / 60), formatTime(time % 60)));
            binding.validTimeText.setText(getString(R.string.live_total_time, formatTime(validTime / 60), formatTime(validTime % 60)));
        }

        // The stay button is only made visible here, as soon as one anchor has a non-zero online
        // flag; otherwise it keeps the layout's visibility.
        Button button = view.findViewById(R.id.bt_stay_room);
        for (RoomUser user : anchorList) {
            if (user.getOnline() != 0) {
                button.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Without a photo the method ends here, so neither the background load nor the
        // unsigned-tip check below runs.
        if (TextUtils.isEmpty(anchorPhoto)) {
            return;
        }


        int width = DensityUtil.getScreenWidth(requireActivity());
        int height = DensityUtil.getScreenHeight(requireActivity());
        // The bitmap is loaded at full screen size and center-cropped so that it fills the
        // background.
        Glide.with(this).asBitmap().load(anchorPhoto).apply(RequestOptions.overrideOf(width, height).centerCrop()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Applies a stack blur with radius 50 before the image is shown.
                Blur.onStackBlur(resource, 50);
                if (binding.backgroundImage != null) {
                    binding.backgroundImage.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        if (!User.get().getStarAnchor().isElectronicSigned()) {
            binding.unsignedTip.setVisibility(View.VISIBLE);
        }
    }

    public void handleClick(View view) {
        // Ignores a click that ClickThrottle reports as a repeat, so a double tap cannot fire two
        // actions.
        if (ClickThrottle.isRepeatClick())
            return;

        switch (view.getId()) {
            case R.id.bt_end_room:
                if (listener != null) {
                    listener.closeRoom();
                }
                break;
            case R.id.bt_stay_room:
                if (listener != null) {
                    // Stays with the first anchor in list order whose online flag is non-zero; if
                    // there is none, the room is closed and a toast explains that all anchors are
                    // off.
                    RoomUser on = null;
                    for (RoomUser user : anchorList) {
                        if (user.getOnline() != 0) {
                            on = user;
                            break;
                        }
                    }
                    if (on == null) {
                        listener.closeRoom();
                        ToastUtil.showToastRes(R.string.all_anchor_off);
                    } else {
                        listener.stayInRoom(on);
                    }
                }
                break;
            case R.id.upgrade_anchor:
                if (listener != null) {
                    listener.upgradeAnchor();
                }
                break;
        }
    }

    private String formatTime(int time) {
        // Pads to two digits: 7 becomes "07", while 12 stays "12".
        return time < 10 ? "0" + time : String.valueOf(time);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
