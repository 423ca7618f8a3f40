/*
 * Drawer list of room users in which each avatar shows live and audio tags and handles taps. A tap
 * is decided by whether the room is live, by the viewer's and the target's getLed values, by the
 * target's online state and by currentIdx. The result is an InviteMoreDialogFragment with a type
 * code, a confirmation before starting a live broadcast, a hand-off to ItemClickListener, or a
 * no_live toast. The activity is held weakly, and setCurrentIdx changes the highlighted user and
 * rebinds every row. Dialog actions return through bindInviteListener to ViceOwnerListener or
 * ItemClickListener.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.DrawerItemBinding;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.view.InviteMoreDialogFragment;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class RoomUserDrawerAdapter extends BindingAdapter<RoomUser, DrawerItemBinding> {

    private int avatarSize;
    /**
     * One map reused for every analytics event; its single key is overwritten on each use.
     */
    private HashMap<String, String> eventParams = new HashMap<>();
    /**
     * Weak reference so the adapter does not keep the activity alive; getActivity returns null
     * once it has been collected.
     */
    private WeakReference<FragmentActivity> activityRef;
    private ItemClickListener itemClickListener2 = null;
    private ViceOwnerListener viceOwnerListener = null;
    private Room room;
    /**
     * Idx of the user treated as current; an online row with this idx gets the pink tag and
     * border, other online rows yellow.
     */
    private int currentIdx;

    public RoomUserDrawerAdapter(FragmentActivity activity, List<RoomUser> list, int currentIdx, Room room) {
        super(list, R.layout.item_drawer);
        activityRef = new WeakReference<>(activity);
        this.currentIdx = currentIdx;
        this.avatarSize = DensityUtil.dpToPx(60f);
        this.room = room;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener2 = listener;
    }

    public void setViceOwnerListener(ViceOwnerListener listener) {
        this.viceOwnerListener = listener;
    }

    public void setCurrentIdx(int idx) {
        setCurrentIdxAndNotify(idx, true);
    }

    /**
     * With isNotify false only the field changes, and rows show the new value on their next bind.
     */
    public void setCurrentIdxAndNotify(int idx, boolean isNotify) {
        currentIdx = idx;
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    private FragmentActivity getActivity() {
        return activityRef.get();
    }

    @Override
    protected void convert(DrawerItemBinding binding, RoomUser item, int position) {
        binding.ivHead.setImage(item.getPhoto(), avatarSize, avatarSize);
        binding.tvNickname.setText(item.getNickname());

        // The white 1dp border is set first and replaced only for online users, so offline avatars
        // keep the white border.
        binding.ivHead.setBorderColor(ContextCompat.getColor(getActivity(), com.zalveren.wanfenglive.R.color.white));
        binding.ivHead.setBorderWidth(DensityUtil.dpToPx(1f));

        if (item.getOnline() != 0) {
            binding.liveTag.setVisibility(View.VISIBLE);
            if (item.isAudioOn()) {
                binding.audioTag.setVisibility(View.VISIBLE);
            } else {
                binding.audioTag.setVisibility(View.GONE);
            }

            if (item.getIdx() == currentIdx) {
                binding.liveTag.setBackgroundResource(R.drawable.bg_live_pink);
                binding.ivHead.setBorderColor(Color.parseColor("#f17373"));
            } else {
                binding.liveTag.setBackgroundResource(R.drawable.bg_live_yellow);
                binding.ivHead.setBorderColor(Color.parseColor("#dacb1f"));
            }
        } else {
            binding.liveTag.setVisibility(View.GONE);
        }

        // Network and repeat-click checks run before any of the branches below.
        binding.ivHead.setOnClickListener(v -> {
            if (checkNetworkError()) {
                return;
            }

            if (ClickThrottle.isRepeatClick()) {
                return;
            }

            // In a live room a viewer whose getLed is 100 always gets a dialog: type 2 on their
            // own avatar, 58 or 26 for an online target that is not current, and 44 or 12
            // otherwise, the first of each pair when the target's getLed is 50.
            if (room.isLive()) {
                if (User.get().getLed() == 100) {
                    if (item.getIdx() == User.get().getIdx()) {
                        showInviteDialog(item, 2);
                    } else {
                        if (item.getOnline() != 0 && item.getIdx() != currentIdx) {
                            showInviteDialog(item, item.getLed() == 50 ? 58 : 26);
                        } else {
                            showInviteDialog(item, item.getLed() == 50 ? 44 : 12);
                        }
                    }
                } else if (User.get().getLed() == 60 && item.getLed() != 100) {
                    // A viewer with getLed 60 whose target's getLed is not 100 gets type 2 on
                    // their own avatar unless they are current, or type 26 for an online
                    // non-current target; every other tap here does nothing.
                    if (item.getIdx() == User.get().getIdx()) {
                        if (item.getIdx() != currentIdx) {
                            showInviteDialog(item, 2);
                        }
                    } else {
                        if (item.getOnline() != 0 && item.getIdx() != currentIdx) {
                            showInviteDialog(item, 26);
                        }
                    }
                } else {
                    // All remaining viewers only get the no_live toast, and only when tapping
                    // someone else who is offline or already current.
                    if (item.getIdx() != User.get().getIdx() && (item.getOnline() == 0 || item.getIdx() == currentIdx)) {
                        ToastUtil.showToastRes(R.string.no_live);
                    }
                }
            } else {
                // In a room that is not live, a viewer whose getLed is 100 confirms a live start
                // from their own avatar; otherwise online targets get 59 or 27 and offline ones 44
                // or 12, again the first value when the target's getLed is 50.
                if (User.get().getLed() == 100) {
                    if (item.getIdx() == User.get().getIdx()) {
                        confirmLive();
                    } else {
                        if (item.getOnline() != 0) {
                            showInviteDialog(item, item.getLed() == 50 ? 59 : 27);
                        } else {
                            showInviteDialog(item, item.getLed() == 50 ? 44 : 12);
                        }
                    }
                } else if (User.get().getLed() == 60 && item.getLed() != 100) {
                    // The getLed 60 viewer confirms a live start from their own avatar and gets
                    // type 27 only for online targets.
                    if (item.getIdx() == User.get().getIdx()) {
                        confirmLive();
                    } else {
                        if (item.getOnline() != 0) {
                            showInviteDialog(item, 27);
                        }
                    }
                } else {
                    // Other viewers confirm a live start from their own avatar; an online target
                    // that is not current logs a room_micOrder_click event and goes to
                    // itemClickListener2, and an offline target gets the no_live toast.
                    if (item.getIdx() == User.get().getIdx()) {
                        confirmLive();
                    } else {
                        //当前时间未直播
                        if (item.getOnline() != 0) {
                            if (item.getIdx() != currentIdx) {
                                eventParams.put("room_micOrder_click", "onMic");
                                MobclickAgent.onEvent(getActivity(), "room_micOrder_click", eventParams);
                                itemClickListener2.onItemClick(item);
                            }
                        } else {
                            ToastUtil.showToastRes(R.string.no_live);
                        }
                    }
                }
            }
        });
    }

    private void confirmLive() {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getActivity().getString(R.string.is_confirm_live));
        alertDialogFragment.setButtonClickListener((dialog, which) -> {
            // Any button other than the positive one ends here without starting anything.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            // The fragment is found by its simple class name tag, so beginLive only runs if
            // LiveBroadcastFragment was added under that tag.
            LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
            liveBroadcastFragment.beginLive();
        });
        alertDialogFragment.showIfNotShowing(getActivity().getSupportFragmentManager());
    }

    private boolean checkNetworkError() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastRes(R.string.network_error);
            return true;
        }
        return false;
    }

    /**
     * The dialog arguments carry the tapped user, the type code and the anchor's room id under the
     * peport_dialog keys.
     */
    private void showInviteDialog(RoomUser roomUser, int type) {
        InviteMoreDialogFragment inviteMoreDialogFragment = new InviteMoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("peport_dialog_roomuser", roomUser);
        bundle.putInt("peport_dialog_type", type);
        bundle.putInt("peport_dialog_userid", room.getAnchor().getRoomId());
        inviteMoreDialogFragment.setArguments(bundle);
        inviteMoreDialogFragment.show(getActivity().getSupportFragmentManager(), InviteMoreDialogFragment.class.getSimpleName());
        // The listener is attached right after show, which only commits a fragment transaction.
        bindInviteListener(inviteMoreDialogFragment);
    }

    private void bindInviteListener(InviteMoreDialogFragment dialog) {
        // onControl goes to viceOwnerListener and onLookLive to itemClickListener2, and each is
        // skipped when that listener is unset.
        dialog.setActionListener(new InviteMoreDialogFragment.InviteActionListener() {
            @Override
            public void onControl(RoomUser roomUser) {
                if (viceOwnerListener != null) {
                    viceOwnerListener.setViceOwner(roomUser);
                }
            }

            @Override
            public void onLookLive(RoomUser roomUser) {
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(roomUser);
                }
            }
        });
    }


    /**
     * Receives the user chosen through the dialog's onControl action.
     */
    public interface ViceOwnerListener {
        void setViceOwner(RoomUser roomUser);
    }


    /**
     * Receives users chosen from a row tap or from the dialog's onLookLive action.
     */
    public interface ItemClickListener {
        void onItemClick(RoomUser roomUser);
    }
}
