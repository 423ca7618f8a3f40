/*
 * Binds LiveRoom entries into rows showing an avatar, nickname, gender icon and grade level, and
 * forwards long presses to an optional listener. convert hands off to bindRoom, which sets the
 * binding's room variable. bindRoom then looks up views inside the included itemRank layout by id
 * and fills them. It limits the nickname width by screen density and forces fixed sizes on the
 * level badge.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.LiveRoomItemBaseBinding;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class LiveRoomAdapter extends BindingAdapter<LiveRoom, LiveRoomItemBaseBinding> {
    private Context context;
    /**
     * Stays null until setListener is called; notifyLongClick checks for null before calling it.
     */
    private LongClickListener listener;

    public LiveRoomAdapter(List<LiveRoom> list, Context context) {
        super(list, R.layout.item_setting_manager);
        this.context = context;
    }

    public void setListener(LongClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(LiveRoomItemBaseBinding binding, LiveRoom liveRoom, int i) {
        bindRoom(binding, liveRoom, i);
    }


    private void bindRoom(LiveRoomItemBaseBinding binding, LiveRoom liveRoom, int i) {
        binding.setRoom(liveRoom);
        String url = liveRoom.getPhoto();
        if (TextUtils.isEmpty(url)) {
            binding.userHead.setImageResource(R.drawable.default_head);
        } else {
            binding.userHead.setImage(url);
        }

        // Maximum nickname width in ems by exact density: 1.5 → 10, 2 → 11, 3 → 12, 4 → 13. Any
        // other value, such as 2.625, gets 14.
        double density = DensityUtil.getDensity(context);
        int ems;
        if (density == 1.5) {
            ems = 10;
        } else if (density == 2) {
            ems = 11;
        } else if (density == 3) {
            ems = 12;
        } else if (density == 4) {
            ems = 13;
        } else {
            ems = 14;
        }
        // These views sit inside the itemRank include and are found by id on each bind rather than
        // through the binding.
        TextView userNick = binding.itemRank.findViewById(R.id.user_nick);
        ImageView userSex = binding.itemRank.findViewById(R.id.user_sex);
        GradeLevelView gradeLevel = binding.itemRank.findViewById(R.id.user_grade_level);

        userNick.setMaxEms(ems);
        userNick.setText(liveRoom.getNickname());

        if (liveRoom.getGender() == 1) {
            userSex.setImageResource(R.drawable.boy);
        } else {
            userSex.setImageResource(R.drawable.girl);
        }
        gradeLevel.initLevelRes(liveRoom.getLevel(), 0);

        // Layout params are overwritten on every bind, so the badge is 50×20 dp and its inner
        // level view 30×20 dp, whatever the layout declares.
        ViewGroup.LayoutParams iconParam = gradeLevel.getLayoutParams();
        iconParam.width = DensityUtil.dp2px(50);
        iconParam.height = DensityUtil.dp2px(20);
        gradeLevel.setLayoutParams(iconParam);

        ViewGroup.LayoutParams levelParam = gradeLevel.getUserLevel().getLayoutParams();
        levelParam.width = DensityUtil.dp2px(30);
        levelParam.height = DensityUtil.dp2px(20);
        gradeLevel.getUserLevel().setLayoutParams(levelParam);

        // The lambda captures the bind position i and this room, so the callback reports them as
        // of the last bind of this row.
        binding.root.setOnLongClickListener(v -> notifyLongClick(i, liveRoom, v));
    }

    /**
     * Returns true even with no listener set, so the long press is always consumed and no click
     * follows it.
     */
    private boolean notifyLongClick(int position, LiveRoom liveRoom, View v) {
        if (listener != null) {
            listener.onLongClick(position, liveRoom.getUserIdx(), liveRoom.getRoomId());
        }
        return true;
    }

    public interface LongClickListener {
        void onLongClick(int position, int useridx, int destRoomid);
    }

}
