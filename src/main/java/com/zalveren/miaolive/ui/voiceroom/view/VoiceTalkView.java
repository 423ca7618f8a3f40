/*
 * Draws one voice-room seat from a RoomUser: avatar, name, seat number, gift total, mute icon,
 * speaking animation, a boss-seat marker and an emoji overlay. setSeatParam sizes the avatar, the
 * speaking ring and the rank frame. setLockSeat chooses a locked, occupied or empty look through
 * the smaller setters, then applies the boss-seat styling on top. setTalking keeps a flag, so the
 * speaking animation starts and stops only when the state changes.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.VoiceTalkBinding2;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

public class VoiceTalkView extends ConstraintLayout {
    private VoiceTalkBinding2 binding;
    /**
     * Whether the speaking animation is running; it keeps repeated true calls from restarting it.
     */
    private boolean talking;

    public VoiceTalkView(Context context) {
        this(context, null);
    }

    public VoiceTalkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTalkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.voice_talk, this, true);
    }

    /**
     * width and height apply to the avatar only; seat picks the rank frame size.
     */
    public void setSeatParam(int width, int height, int seat) {

        LayoutParams param = (LayoutParams) binding.ivHead.getLayoutParams();
        param.width = width;
        param.height = height;
        binding.ivHead.setLayoutParams(param);

        // Example: a 43 dp avatar gets a 63 dp speaking ring; any other width gets 70 dp.
        if (width != DensityUtil.dpToPx(43)) {
            LayoutParams iv1Param = (LayoutParams) binding.ivTalking.getLayoutParams();
            iv1Param.width = DensityUtil.dpToPx(70);
            iv1Param.height = DensityUtil.dpToPx(70);
            binding.ivTalking.setLayoutParams(iv1Param);
        } else {
            LayoutParams iv1Param = (LayoutParams) binding.ivTalking.getLayoutParams();
            iv1Param.width = DensityUtil.dpToPx(63);
            iv1Param.height = DensityUtil.dpToPx(63);
            binding.ivTalking.setLayoutParams(iv1Param);
        }

        ViewGroup.LayoutParams rankParam = binding.rankView.getLayoutParams();
        // Seat 0 gets an 85x92 dp rank frame; other seats get 85x85 dp.
        if (seat == 0) {
            rankParam.width = DensityUtil.dpToPx(85);
            rankParam.height = DensityUtil.dpToPx(92);
        } else {
            rankParam.width = DensityUtil.dpToPx(85);
            rankParam.height = DensityUtil.dpToPx(85);
        }
        binding.rankView.setLayoutParams(rankParam);
    }

    /**
     * 设置是否被禁麦
     */
    public void setOtherMute(boolean isMute) {
        // true hides the mute icon and false shows it; setLockSeat passes user.isAudioOn() here.
        binding.ivMute.setVisibility(isMute ? GONE : VISIBLE);
    }


    /**
     * 设置头像
     */
    public void setHead(String head) {
        binding.ivHead.setImage(head);
    }

    /**
     * 设置用户名
     */
    public void setName(String name) {
        binding.tvName.setVisibility(VISIBLE);
        // A null or empty name shows an empty label that stays visible.
        if (TextUtils.isEmpty(name)) {
            binding.tvName.setText("");
        } else {
            binding.tvName.setText(name);
        }
    }

    /**
     * 設置礼物图标是否展示
     */
    public void setGiftVisible(boolean visible) {
        binding.tvGiftCount.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    /**
     * 设置礼物消费钻石
     *
     * @param cashCount 钻石数
     */
    public void setGiftCounter(long cashCount) {
        // The total shows only when the stored voice_gift_count flag is true (default false).
        // Otherwise the label is hidden but keeps its space.
        if (KeyValueStore.getBoolean("voice_gift_count", false)) {
            binding.tvGiftCount.setText(NumberFormatUtil.formatCountWithDecimals(getContext(), cashCount));
            binding.tvGiftCount.setVisibility(VISIBLE);
        } else {
            binding.tvGiftCount.setVisibility(INVISIBLE);
        }
    }


    /**
     * 设置序号
     */
    public void setSeatNum(RoomUser user, int seat) {
        if (user.isTalk()) {
            binding.tvSeatNum.setBackgroundResource(R.drawable.icon_voice_mic_up);
        } else {
            binding.tvSeatNum.setBackgroundResource(R.drawable.icon_voice_mic_no);
        }
        // Seat 0 hides the number; other seats show it as given, e.g. 3 shows "3".
        if (seat == 0) {
            binding.tvSeatNum.setVisibility(GONE);
        } else {
            binding.tvSeatNum.setText(String.valueOf(seat));
        }
    }

    public void setLockSeat(RoomUser user, int seat) {
        // Locked seat: lock icon with no name, gift total or mute icon. Seat 0 also loses its
        // avatar border.
        if (user.isLock()) {
            setOtherMute(true);
            setGiftVisible(false);
            setSeatNum(user, seat);
            binding.tvName.setVisibility(GONE);
            binding.ivMute.setVisibility(GONE);
            binding.ivHead.setImageResource(R.drawable.icon_voice_lock);
            if (seat == 0) {
                binding.ivHead.setBorderWidth(0);
            }
        } else {
            // Occupied seat shows the user's data. Seat 0 gets a 1.5 dp border in the
            // voice_new_style color.
            if (user.isTalk()) {
                setName(user.getNickname());
                setGiftCounter(user.getCashCount());
                setHead(user.getPhoto());
                setOtherMute(user.isAudioOn());
                if (seat == 0) {
                    binding.ivHead.setBorderColor(getResources().getColor(R.color.voice_new_style));
                    binding.ivHead.setBorderWidth(DensityUtil.dpToPx(1.5f));
                }
            } else {
                // Empty seat shows an add icon and the empty-seat label.
                setGiftVisible(false);
                setOtherMute(user.isAudioOn());
                setName(AppHolder.getInstance().getString(R.string.guard_seat_empty));
                binding.ivHead.setImageResource(R.drawable.icon_voice_add);
                if (seat == 0) {
                    binding.ivHead.setBorderWidth(0);
                }
            }
            // Seat number and mic icon are refreshed for both occupied and empty seats.
            setSeatNum(user, seat);
        }
        // Runs after the lock branch, locked seats included. A URL containing ".webp" plays as an
        // animation, any other non-empty URL loads as an image, and otherwise a bundled icon is
        // shown.
        if (seat == user.getBossIndex() && user.getBossStatus() == 1) {
            binding.ivBossSeat.setVisibility(VISIBLE);
            if (user.getBossSvgaUrl().contains(".webp")) {
                binding.ivBossSeat.setWebpAnim(user.getBossSvgaUrl());
            } else {
                if (ListUtil.isNotEmpty(user.getBossSvgaUrl())) {
                    binding.ivBossSeat.setImage(user.getBossSvgaUrl());
                } else {
                    binding.ivBossSeat.setImageResource(R.drawable.icon_voice_boss_seat);
                }
            }
            binding.tvSeatNum.setBackgroundResource(R.drawable.icon_voice_mic_up_boss);
            binding.tvSeatNum.setTextColor(getResources().getColor(com.zalveren.wanfenglive.R.color.white));
            // An empty boss seat shows its own label in place of the empty-seat text.
            if (!user.isTalk()) {
                binding.tvName.setVisibility(VISIBLE);
                binding.tvName.setText("金主位");
                binding.tvName.setTextColor(getResources().getColor(R.color.color_FFB52C));
            }
        } else {
            // Restores the white name color that an earlier boss-seat render may have changed.
            binding.ivBossSeat.setVisibility(GONE);
            binding.tvName.setTextColor(getResources().getColor(com.zalveren.wanfenglive.R.color.white));
        }
    }

    /**
     * 设置用户是否在说话
     *
     * @param talk 是否在说话
     */
    public void setTalking(boolean talk) {
        PhotoView photoView = binding.ivTalking;
        // Visibility follows every call, but the animation starts only on a false-to-true change
        // and stops only on true-to-false.
        if (talk) {
            photoView.setVisibility(VISIBLE);
            if (!talking) {
                talking = true;
                photoView.setWebpAnim(R.drawable.yy_webp);
            }
        } else {
            photoView.setVisibility(GONE);
            if (talking) {
                photoView.stopWebAnim();
                talking = false;
            }
        }
    }

    public void addEmoji(Emoji emoji) {
        binding.emojiView.addEmoji(emoji);
    }
}
