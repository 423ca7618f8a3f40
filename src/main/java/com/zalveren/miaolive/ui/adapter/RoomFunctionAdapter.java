/*
 * Binds in-room function entries to an icon and label chosen by each item's numeric type, and
 * shows a red dot on entries not yet marked read.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.FuncItemBaseBinding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.RoomFunctionInfo;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class RoomFunctionAdapter extends BindingAdapter<RoomFunctionInfo, FuncItemBaseBinding> {

    private Context context;

    public RoomFunctionAdapter(List list, int layoutRes, Context context) {
        super(list, layoutRes);
        this.context = context;
    }

    @Override
    protected void convert(FuncItemBaseBinding binding, RoomFunctionInfo item, int position) {
        int type = item.type;
        // Codes 1, 2, 3, 5 and 6 use fixed drawables and strings. Code 4 is the game center. Any
        // other code leaves the icon and label unchanged from the previous bind.
        if (type == 1) {
            binding.photoLabel.setImageResource(R.drawable.ic_room_magic_box);
            binding.imageLabel.setText(R.string.magic_box);
        } else if (type == 2) {
            binding.photoLabel.setImageResource(R.drawable.ic_room_magic);
            binding.imageLabel.setText(R.string.magic_game);
        } else if (type == 3) {
            binding.photoLabel.setImageResource(R.drawable.guard_function_icon);
            binding.imageLabel.setText(R.string.guard_open);
        } else if (type == 5) {
            binding.photoLabel.setImageResource(R.drawable.ic_lottery_bottom);
            binding.imageLabel.setText(R.string.lottery);
        } else if (type == 4) {
            // When a server-provided config is present, its icon and game name are used; otherwise
            // the bundled drawable and name are shown.
            GameCenterInfo gameCenterInfo = ConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.photoLabel.setImage(gameCenterInfo.getIcon3());
                binding.imageLabel.setText(gameCenterInfo.getGameName());
            } else {
                binding.photoLabel.setImageResource(R.drawable.game_center_function_icon);
                binding.imageLabel.setText(R.string.game_nice_name);
            }
        } else if (type == 6) {
            binding.photoLabel.setImageResource(R.drawable.icon_red_active);
            binding.imageLabel.setText(R.string.red_active_send);
        }
        // The dot is hidden once isDotRead is true.
        binding.dotIcon.setVisibility(item.isDotRead ? View.GONE : View.VISIBLE);

    }
}
