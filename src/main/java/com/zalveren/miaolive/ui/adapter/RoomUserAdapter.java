/*
 * Binds RoomUser entries for a user-selection list. Each row shows an avatar with a border color,
 * the nickname or a secret-user placeholder, a guard medal beside the name, a family tag and a
 * level icon. convert derives these display flags from the user's fields. applyGuardMedal then
 * matches the row's user idx against the guard list given to setGuardLevels. That list is read on
 * each bind, so rows bound before it is set show no medal until they rebind.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.SelectItemBinding;
import com.zalveren.miaolive.model.GuardLevelList;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class RoomUserAdapter extends BindingAdapter<RoomUser, SelectItemBinding> {
    private static final int avatarSize = DensityUtil.dp2px(60);

    /**
     * Guard entries matched by user idx; when null or empty, no medals are drawn.
     */
    private List<GuardLevelList.GuardLevel> guardLevels;
    private Context context;

    public RoomUserAdapter(Context context, List<RoomUser> list) {
        super(list, R.layout.select_chat_item_list);
        this.context = context;
    }

    public void setGuardLevels(List<GuardLevelList.GuardLevel> guardLevels) {
        this.guardLevels = guardLevels;
    }

    @Override
    protected void convert(SelectItemBinding binding, RoomUser roomUser, int position) {
        // A led user has led equal to 100 and a level other than 130. Such users get the colored
        // border and the visible family tag, and everyone else gets a white border.
        boolean isLedUser = roomUser.getLed() == 100 && (roomUser.getLevel() != 130);

        binding.avatarView.setBorderColor(isLedUser ? Color.parseColor("#fa6e6e") : Color.WHITE);
        String photo = roomUser.getPhoto();
        // Secret users get a placeholder instead of their photo. Others show their photo, or the
        // default head when none exists.
        if (SecretUserUtil.isSecretUser(roomUser.getLevel(), roomUser.getInvisible())) {
            binding.avatarView.setImageResource(R.drawable.icon_secret_user);
        } else {
            binding.avatarView.setImage(photo);
        }
        if (SecretUserUtil.isSecretUser(roomUser.getLevel(), roomUser.getInvisible())) {
            binding.nameText.setText(context.getString(R.string.user_secret));
        } else {
            binding.nameText.setText(roomUser.getNickname());
        }
        applyGuardMedal(binding, position);
        binding.familyText.setVisibility(isLedUser ? View.VISIBLE : View.GONE);

        // Levels below 11 hide the icon. Level 11 and above show the icon that
        // LevelResUtil.levelIcon returns for that level.
        if (roomUser.getLevel() < 11) {
            binding.iconView.setVisibility(View.GONE);
        } else {
            binding.iconView.setVisibility(View.VISIBLE);
            binding.iconView.setImageResource(LevelResUtil.levelIcon(roomUser.getLevel()));
        }
    }

    private void applyGuardMedal(SelectItemBinding binding, int position) {
        // Compound drawables are cleared first because a recycled row may still carry the previous
        // user's medal.
        binding.nameText.setCompoundDrawables(null, null, null, null);
        if (guardLevels == null || guardLevels.size() <= 0) {
            return;
        }
        boolean isGuardian = false;
        for (GuardLevelList.GuardLevel guardLevel : guardLevels) {
            // The user is read from dataList at position rather than from the bound item, so
            // position must index the entry being bound.
            if (guardLevel.getUseridx() == dataList.get(position).getIdx()) {
                Drawable drawLeft;
                // Guard level 30 maps to the extreme medal, 2 to gold and 1 to silver, each drawn
                // 14 dp square left of the name. setBounds is required because
                // setCompoundDrawables draws with the drawable's existing bounds. Any other level
                // draws nothing but still marks the user a guardian.
                switch (guardLevel.getGuardLevel()) {
                    case 30:
                        drawLeft = ContextCompat.getDrawable(context, R.drawable.extreme_medal_small_icon);
                        drawLeft.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
                        binding.nameText.setCompoundDrawables(drawLeft, null, null, null);
                        break;
                    case 2:
                        drawLeft = ContextCompat.getDrawable(context, R.drawable.gold_medal_small_icon);
                        drawLeft.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
                        binding.nameText.setCompoundDrawables(drawLeft, null, null, null);
                        break;
                    case 1:
                        drawLeft = ContextCompat.getDrawable(context, R.drawable.silver_medal_small_icon);
                        drawLeft.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
                        binding.nameText.setCompoundDrawables(drawLeft, null, null, null);
                        break;
                }
                // Every matching entry is processed, so when a user appears more than once, the
                // last match with level 30, 2 or 1 sets the medal.
                isGuardian = true;
            }
        }
        if (!isGuardian) {
            binding.nameText.setCompoundDrawables(null, null, null, null);
        }
    }
}
