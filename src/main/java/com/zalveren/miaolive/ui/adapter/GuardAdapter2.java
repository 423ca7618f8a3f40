/*
 * Shows guards with one of three layouts, and convert tells them apart by the binding class it
 * receives: a large head card, a compact info row or an add placeholder. Both data layouts pick a
 * medal by guard rank and turn the remaining hours into an hours or days label. The large card
 * also shows an add marker for empty slots unless hideAddIcon is set.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.NameItemBinding;
import com.zalveren.miaolive.databinding.UserHeadBinding;
import com.zalveren.miaolive.databinding.UserInfoBinding2;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class GuardAdapter2 extends MultiItemAdapter<GuardBean> {

    /**
     * Only the application context is kept, so the adapter does not hold the Context passed to the
     * constructor.
     */
    private Context appContext;
    /**
     * Read at bind time, so visible rows change only after they are rebound.
     */
    private boolean hideAddIcon;

    public GuardAdapter2(Context context, List<GuardBean> data) {
        super(data);
        appContext = context.getApplicationContext();
        // Keys 1, 2 and 3 map to the user, star and add layouts, and the item's key decides which
        // one is inflated.
        addItemType(1, R.layout.layout_guard_user);
        addItemType(2, R.layout.layout_guard_star);
        addItemType(3, R.layout.layout_guard_add);
    }

    public void setHideAddIcon(boolean hideAddIcon) {
        this.hideAddIcon = hideAddIcon;
    }

    @Override
    protected void convert(ViewDataBinding binding, GuardBean guardBean, int position) {

        if (binding instanceof UserHeadBinding) {
            UserHeadBinding userHeadBinding = (UserHeadBinding) binding;
            // An empty slot gets the extreme medal and the add marker, but no avatar and no
            // remaining time.
            if (guardBean.isEmpty()) {
                userHeadBinding.medalView.setImageResource(R.drawable.extreme_medal_head_big_icon);
                userHeadBinding.addView.setVisibility(hideAddIcon ? View.GONE : View.VISIBLE);
            } else {
                // Rank 1 is silver and rank 2 is gold. Any other rank, including 0, falls back to
                // the extreme medal.
                if (guardBean.getGuardRank() == 1){
                    userHeadBinding.medalView.setImageResource(R.drawable.silver_medal_head_big_icon);
                }else if (guardBean.getGuardRank() == 2){
                    userHeadBinding.medalView.setImageResource(R.drawable.gold_medal_head_big_icon);
                }else {
                    userHeadBinding.medalView.setImageResource(R.drawable.extreme_medal_head_big_icon);
                }
                userHeadBinding.addView.setVisibility(View.GONE);
                // Remaining time is counted in hours. 0 shows as 1 hour, and 1 to 23 show as that
                // many hours. 24 or more show as whole days rounded up, so 30 hours gives
                // ceil(1.25) = 2 days and 24 hours gives 1 day.
                if (guardBean.getRemainTimes() == 0){
                    userHeadBinding.remainView.setText(appContext.getString(R.string.guard_remain_simple_time, "1"));
                }else if (guardBean.getRemainTimes() < 24 && guardBean.getRemainTimes() > 0){
                    userHeadBinding.remainView.setText(appContext.getString(R.string.guard_remain_simple_time,
                            String.format("%d", guardBean.getRemainTimes())));
                }else {
                    userHeadBinding.remainView.setText(appContext.getString(R.string.guard_remain_simple_day, (int) Math.ceil(guardBean.getRemainTimes() / 24.0)));
                }
                userHeadBinding.headView.setImage(guardBean.getSmallpic());
            }
            // The name is set for empty and filled slots alike.
            userHeadBinding.nameView.setText(guardBean.getMyName());
        }else if (binding instanceof UserInfoBinding2){
            UserInfoBinding2 userInfoBinding = (UserInfoBinding2) binding;
            // The compact row uses the same rank-to-medal and hours-to-label rules as the head
            // card, but with the smaller medal drawables.
            if (guardBean.getGuardRank() == 1){
                userInfoBinding.medalView.setImageResource(R.drawable.silver_medal_head_icon);
            }else if (guardBean.getGuardRank() == 2){
                userInfoBinding.medalView.setImageResource(R.drawable.gold_medal_head_icon);
            }else {
                userInfoBinding.medalView.setImageResource(R.drawable.extreme_medal_head_icon);
            }
            if (guardBean.getRemainTimes() == 0){
                userInfoBinding.remainView.setText(appContext.getString(R.string.guard_remain_simple_time, "1"));
            }else if (guardBean.getRemainTimes() < 24 && guardBean.getRemainTimes() > 0){
                userInfoBinding.remainView.setText(appContext.getString(R.string.guard_remain_simple_time,
                        String.format("%d", guardBean.getRemainTimes())));
            }else {
                userInfoBinding.remainView.setText(appContext.getString(R.string.guard_remain_simple_day, (int) Math.ceil(guardBean.getRemainTimes() / 24.0)));
            }
            userInfoBinding.nameView.setText(guardBean.getMyName());
            userInfoBinding.headView.setImage(guardBean.getSmallpic());
        }else {
            // the add item has no data to bind
            NameItemBinding normalUserBinding = (NameItemBinding) binding;

        }
    }
}
