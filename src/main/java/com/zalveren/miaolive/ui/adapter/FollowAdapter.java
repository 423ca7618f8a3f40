/*
 * Fills one user row per Fans entry with avatar, nickname, sex icon, level badge and status. Row
 * clicks go through the inherited itemClickListener, which the layout receives together with the
 * row position.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.UserItemBinding;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class FollowAdapter extends BindingAdapter<Fans, UserItemBinding> {

    public FollowAdapter(List<Fans> data) {
        super(data, R.layout.me_follow_list_item);
    }

    @Override
    protected void convert(UserItemBinding binding, Fans fans, int position) {
        binding.setPosition(position);
        binding.setClickListener(itemClickListener);
        binding.userHead.setImage(fans.getSmallPic());
        binding.userNick.setText(fans.getAnchorName());
        // A true isBoy() picks the boy icon, and anything else shows the girl icon.
        binding.userSex.setImageResource(fans.isBoy() ? R.drawable.boy : R.drawable.girl);
        binding.gradeLevel.initLevelRes(fans.getLevel(),fans.getGradeLevel());
        binding.statusView.setStatus(fans.getMyState());
        // A positive getEachFans() shows the icon_action_each drawable, and zero or a negative
        // value shows icon_action_add.
        binding.ivVipBadge.setImageResource(fans.getEachFans() > 0 ? R.drawable.icon_action_each : R.drawable.icon_action_add);
    }
}
