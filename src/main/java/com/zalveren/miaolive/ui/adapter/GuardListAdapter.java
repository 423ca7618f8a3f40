/*
 * Binds each GuardBean to a me_guard_list_item row through BindingAdapter, which calls convert
 * once for each position. convert fills the avatar, nickname, sex and level, builds the guard name
 * text, picks a medal icon from the guard rank and formats the remaining guard time.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.UserInfoBinding3;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class GuardListAdapter extends BindingAdapter<GuardBean, UserInfoBinding3> {

    private Context context;

    public GuardListAdapter(Context context, List<GuardBean> list) {
        super(list, R.layout.me_guard_list_item);
        this.context = context;
    }

    @Override
    protected void convert(UserInfoBinding3 binding, GuardBean item, int position) {
        binding.setPosition(position);
        // itemClickListener is inherited from BindingAdapter; the layout binding receives it along
        // with the row position.
        binding.setClickListener(itemClickListener);
        binding.userHead.setImage(item.getSmallpic());
        binding.userNick.setText(item.getMyName());
        // Gender 1 shows the boy icon; every other value shows the girl icon.
        binding.ivUserSex.setImageResource(item.getGender() == 1 ? R.drawable.boy : R.drawable.girl);
        binding.gradeLevel.initLevelRes(item.getLevel(), item.getGrade());
        StringBuffer sb = new StringBuffer();
        sb.append(item.getGuardName());
        // With isStar 1, a plus sign and the guard_star string are appended, and the text gets two
        // colour spans: #333333 over indices 0 to 5 and #F87065 from 5 to the end.
        if (item.getIsStar() == 1){
            sb.append("+");
            sb.append(context.getString(R.string.guard_star));
            SpannableString ss = new SpannableString(sb);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F87065")),5,sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvGuardLevel.setText(ss);
        }else {
            binding.tvGuardLevel.setText(sb);
        }
        // Only ranks 1, 2 and 30 set an icon; any other rank sets none on this bind.
        switch (item.getGuardRank()){
            case 1:
                binding.ivGuardIcon.setImageResource(R.drawable.silver_medal_icon);
                break;
            case 2:
                binding.ivGuardIcon.setImageResource(R.drawable.gold_medal_icon);
                break;
            case 30:
                binding.ivGuardIcon.setImageResource(R.drawable.extreme_medal_icon);
                break;
        }
        // A value of 0 uses the title plus the simple time string filled with "1", and values 1 to
        // 23 fill it with the number itself, e.g. 5 gives "5". Values of 24 or more, and negative
        // values, go to DateUtils.formatGuardRemain together with the expiration time.
        if(item.getRemainTimes() == 0){
            binding.tvRemainTime.setText(context.getString(R.string.guard_remain_title) + context.getString(R.string.guard_remain_simple_time, "1"));
        }else if(item.getRemainTimes() < 24 && item.getRemainTimes() > 0){
            binding.tvRemainTime.setText(context.getString(R.string.guard_remain_title) + context.getString(R.string.guard_remain_simple_time, String.format("%d",item.getRemainTimes())));
        }else {
            binding.tvRemainTime.setText(DateUtils.formatGuardRemain(context, item.getRemainTimes(), item.getExpirationTime()));
        }
    }
}
