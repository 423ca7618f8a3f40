/*
 * Lists the current user's guards, showing each guard's avatar, name, gender badge, level,
 * contact, remaining time and guard rank medal. It relies on the inherited itemClickListener and a
 * stored Context for string formatting. The remaining time comes in hours and is shown in hours
 * under a day and rounded up to days above.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.UserInfoBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class GuardAdapter extends BindingAdapter<GuardBean, UserInfoBinding> {

    private Context context;

    public GuardAdapter(Context context, List<GuardBean> guardBeans) {
        super(guardBeans, R.layout.guard_me_list_item);
        this.context = context;
    }

    @Override
    protected void convert(UserInfoBinding binding, GuardBean guardBean, int position) {
        // The row position is passed to the binding as its level variable, together with the
        // inherited click listener.
        binding.setLevel(position);
        binding.setUserInfo(itemClickListener);
        binding.avatarView.setImage(guardBean.getSmallpic());
        binding.levelText.setText(guardBean.getMyName());

        binding.badgeIcon.setImageResource(guardBean.getGender() == 1 ? R.drawable.boy : R.drawable.girl);
        binding.gradeLevelView.initLevelRes(guardBean.getLevel(), guardBean.getGrade());

        binding.idText.setText(guardBean.getGuardName());

        // 守护微信
        if (TextUtils.isEmpty(guardBean.getContact())) {
            binding.ageText.setText(context.getString(R.string.guard_weixin_text, context.getString(R.string.none)));
            binding.infoLayout.setVisibility(View.GONE);
        } else {
            binding.ageText.setText(context.getString(R.string.guard_weixin_text, guardBean.getContact()));
            binding.infoLayout.setVisibility(View.VISIBLE);
        }
        // Zero hours is shown as 1 hour. Values from 1 to 23 are shown as hours. Anything else is
        // shown as days rounded up, so 25 gives ceil(25 / 24.0) = 2 days and 48 gives 2 days.
        // Negative values also fall into the day branch.
        if (guardBean.getRemainTimes() == 0) {
            binding.signText.setText(context.getString(R.string.guard_remain_simple_time, "1"));
        } else if (guardBean.getRemainTimes() < 24 && guardBean.getRemainTimes() > 0) {
            binding.signText.setText(context.getString(R.string.guard_remain_simple_time, String.format("%d", guardBean.getRemainTimes())));
        } else {
            binding.signText.setText(context.getString(R.string.guard_remain_simple_day, (int)Math.ceil((double)guardBean.getRemainTimes() / 24)));
        }
        // Only ranks 1, 2 and 30 set a medal, and any other rank leaves the icon as it was.
        switch (guardBean.getGuardRank()) {
            case 1:
                binding.icon.setImageResource(R.drawable.silver_medal_icon);
                break;
            case 2:
                binding.icon.setImageResource(R.drawable.gold_medal_icon);
                break;
            case 30:
                binding.icon.setImageResource(R.drawable.extreme_medal_icon);
                break;
        }
    }
}
