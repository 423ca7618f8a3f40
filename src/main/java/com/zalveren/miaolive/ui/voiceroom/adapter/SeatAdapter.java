/*
 * Binds voice-room seats into a RecyclerView. Each row sizes its VoiceTalkView by position, shows
 * the seat's user and lock state, and lights the talking indicator only for an unlocked, unmuted,
 * talking user. When a listener is set, taps on the visible seat or boss view report the seat and
 * its position.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;

import com.app.ui.adapter.OnItemClickListener;
import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.VoiceTalkBinding;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class SeatAdapter extends BindingAdapter<VideoChatSeatInfo, VoiceTalkBinding> {

    /**
     * Rows bound while this is null get no click handlers, so set it before binding.
     */
    private OnItemClickListener<VideoChatSeatInfo> itemClickListener;

    public SeatAdapter(List<VideoChatSeatInfo> list) {
        super(list, R.layout.rv_guest_layout);
    }

    public void setItemClickListener(OnItemClickListener<VideoChatSeatInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(VoiceTalkBinding binding, VideoChatSeatInfo item, int position) {
        applySeatParam(binding.talkView, position);
        binding.talkView.setLockSeat(item.getUser(), position);
        // Lock, audio off or not talking each force the indicator off; otherwise isTalking must
        // equal 1.
        if (item.getUser().isLock() || !item.getUser().isAudioOn() || !item.getUser().isTalk()) {
            binding.talkView.setTalking(false);
        } else {
            binding.talkView.setTalking(item.isTalking() == 1);
        }
        if (itemClickListener == null) return;
        View ivSeat = binding.talkView.findViewById(R.id.iv_seat);
        View boss = binding.talkView.findViewById(R.id.iv_boss);
        // Only one view gets the handler: iv_seat if it is visible, else iv_boss if visible.
        // Visibility is read after setLockSeat has run.
        if (ivSeat != null && ivSeat.getVisibility() == View.VISIBLE) {
            ivSeat.setOnClickListener(v -> onSeatClick(item, position, v));
        } else if (boss != null && boss.getVisibility() == View.VISIBLE) {
            boss.setOnClickListener(v -> onBossClick(item, position, v));
        }

    }

    /**
     * Reports the tapped seat with a null parent view, as onBossClick does.
     */
    private void onSeatClick(VideoChatSeatInfo item, int pos, View v) {
        itemClickListener.onItemClick(null, v, item, pos);
    }

    private void onBossClick(VideoChatSeatInfo item, int pos, View v) {
        itemClickListener.onItemClick(null, v, item, pos);
    }

    // the first seat is drawn larger than the others
    private void applySeatParam(VoiceTalkView talkView, int position) {
        // Seat 0 gets 50 dp and index 0; every other seat gets 43 dp and its own position.
        if (position == 0) {
            talkView.setSeatParam(DensityUtil.dp2px(50.0F), DensityUtil.dp2px(50.0F), 0);
        } else {
            talkView.setSeatParam(DensityUtil.dp2px(43.0F), DensityUtil.dp2px(43.0F), position);
        }
    }
}
