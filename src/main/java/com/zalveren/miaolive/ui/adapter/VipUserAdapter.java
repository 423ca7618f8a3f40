/*
 * Binds VIP room users into rows with gender, potential and rare badges, a grade level, avatar and
 * name, and hides personal details for secret users. The position and the inherited
 * itemClickListener are passed into the data binding for the layout to use.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.ItemUserInfoBinding;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class VipUserAdapter extends BindingAdapter<RoomUser, ItemUserInfoBinding> {

    private Context context;

    public VipUserAdapter(Context context, List<RoomUser> list) {
        super(list, R.layout.item_vip_user);
        this.context = context;
    }

    @Override
    protected void convert(ItemUserInfoBinding binding, RoomUser roomUser, int position) {
        binding.setPosition(position);
        binding.setListener(itemClickListener);

        // Computed once per bind. Secret users hide the gender icon, pass grade level 0, and show
        // the secret placeholder avatar and name.
        boolean secretUser = SecretUserUtil.isSecretUser(roomUser.getLevel(), roomUser.getInvisible());

        if (secretUser) {
            binding.ivSex.setVisibility(View.GONE);
        } else {
            binding.ivSex.setVisibility(View.VISIBLE);
            binding.ivSex.setImageResource(roomUser.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        }

        // The potential badge shows only for users with star level 0 and potential 1.
        if (roomUser.getStarLevel() == 0 && roomUser.getPotential() == 1) {
            binding.ivPotential.setVisibility(View.VISIBLE);
        } else {
            binding.ivPotential.setVisibility(View.GONE);
        }

        // A rareIdx of 1 shows the beautify badge, and any other value hides it.
        binding.ivBeautify.setVisibility(roomUser.getRareIdx() == 1 ? View.VISIBLE : View.GONE);

        binding.userGradeLevel.initLevelRes(roomUser.getLevel(), secretUser ? 0 : roomUser.getGrandLevel());

        if (secretUser) {
            binding.ivUserHead.setImageResource(R.drawable.icon_secret_user);
            binding.tvUserName.setText(context.getString(R.string.user_secret));
        } else {
            binding.ivUserHead.setImage(roomUser.getPhoto());
            binding.tvUserName.setText(roomUser.getNickname());
        }
    }
}
