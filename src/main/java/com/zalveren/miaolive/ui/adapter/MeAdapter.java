/*
 * Builds the rows of the personal center list from MeItem entries. Type key 0 is registered with
 * either the grape layout or the default one, and convert dispatches by binding class to two bind
 * methods with the same rules. Type 5 rows take their icon and title from the game center config
 * when it is loaded. Type 1 rows show a VIP notice when 1 to 7 days remain. A game event marker
 * appears only on type 5 rows while the stored "show_game_event" flag is true.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.MeFragmentItemBinding;
import com.zalveren.miaolive.databinding.MeGrapeFragmentItemBinding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * 个人中心列表
 */
public class MeAdapter extends MultiItemAdapter<MeItem> {
    public MeAdapter(List<MeItem> data) {
        super(data);
        // Only key 0 is registered here, and the flavor decides which layout, and so which binding
        // class, it maps to.
        if (AppFlavor.isGrapeApp()) {
            addItemType(0, R.layout.item_me_grape_fragment);
        } else {
            addItemType(0, R.layout.item_me_fragment);
        }
    }

    @Override
    protected void convert(ViewDataBinding binding, MeItem meItem, int position) {

        if (binding instanceof MeFragmentItemBinding) {
            MeFragmentItemBinding binding1 = (MeFragmentItemBinding) binding;
            bindMe(binding1, meItem);
        } else if (binding instanceof MeGrapeFragmentItemBinding) {
            MeGrapeFragmentItemBinding binding1 = (MeGrapeFragmentItemBinding) binding;
            bindGrapeMe(binding1, meItem);
        }
    }

    private void bindGrapeMe(MeGrapeFragmentItemBinding binding, MeItem meItem) {
        // When no game center info is loaded, the row falls back to its own icon and the fixed
        // title "小程序".
        if (meItem.getType() == 5) {
            GameCenterInfo info = ConfigManager.getInstance().getGameCenterInfo();
            if (info != null) {
                // The grape layout uses the info's icon2 image, while bindMe uses icon4.
                binding.iconView.setImage(info.getIcon2());
                binding.titleView.setText(info.getGameName());
            } else {
                binding.iconView.setImageResource(meItem.getIconID());
                binding.titleView.setText("小程序");
            }
        } else {
            binding.iconView.setImageResource(meItem.getIconID());
            binding.titleView.setText(meItem.getTitle());
        }

        if (meItem.getType() == 1) {
            // A VIP day count from 1 to 7 shows the VIP layout with the current user's level icon
            // from User.get() and the day count. For example, 3 formats vip_day with 3. Any other
            // count hides only the day text.
            if (meItem.getVipDay() >= 1 && meItem.getVipDay() <= 7) {
                //vip到期
                Context context = binding.getRoot().getContext();
                binding.vipLayout.setVisibility(View.VISIBLE);
                binding.vipLevelView.setImageResource(LevelResUtil.levelIcon(User.get().getLevel()));
                binding.vipDayView.setText(context.getString(R.string.vip_day, meItem.getVipDay()));
            } else {
                binding.vipDayView.setVisibility(View.GONE);
            }
        } else {
            binding.vipLayout.setVisibility(View.GONE);
        }

        if (meItem.getType() != 5) {
            binding.gameEventView.setVisibility(View.GONE);
        } else {
            // The flag is read from KeyValueStore on every bind and defaults to false, so the
            // marker stays hidden until true is stored under that key.
            if (KeyValueStore.getBoolean("show_game_event", false)) {
                binding.gameEventView.setVisibility(View.VISIBLE);
            } else {
                binding.gameEventView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The default layout's counterpart of bindGrapeMe, with the same rules; only the game center
     * icon field differs.
     */
    private void bindMe(MeFragmentItemBinding binding, MeItem meItem) {
        if (meItem.getType() == 5) {
            GameCenterInfo info = ConfigManager.getInstance().getGameCenterInfo();
            if (info != null) {
                binding.iconView.setImage(info.getIcon4());
                binding.titleView.setText(info.getGameName());
            } else {
                binding.iconView.setImageResource(meItem.getIconID());
                binding.titleView.setText("小程序");
            }
        } else {
            binding.iconView.setImageResource(meItem.getIconID());
            binding.titleView.setText(meItem.getTitle());
        }

        if (meItem.getType() == 1) {
            if (meItem.getVipDay() >= 1 && meItem.getVipDay() <= 7) {
                //vip到期
                Context context = binding.getRoot().getContext();
                binding.vipLayout.setVisibility(View.VISIBLE);
                binding.vipLevelView.setImageResource(LevelResUtil.levelIcon(User.get().getLevel()));
                binding.vipDayView.setText(context.getString(R.string.vip_day, meItem.getVipDay()));
            } else {
                binding.vipDayView.setVisibility(View.GONE);
            }
        } else {
            binding.vipLayout.setVisibility(View.GONE);
        }

        if (meItem.getType() != 5) {
            binding.gameEventView.setVisibility(View.GONE);
        } else {
            if (KeyValueStore.getBoolean("show_game_event", false)) {
                binding.gameEventView.setVisibility(View.VISIBLE);
            } else {
                binding.gameEventView.setVisibility(View.GONE);
            }
        }

    }
}
