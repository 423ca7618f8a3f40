/*
 * Shows the avatars of users in a live room as a row of at most 20 heads, followed by one trailing
 * cell that counts the remaining guests. fillUsers copies up to 20 users into the adapter's own
 * list. getItemCount adds the trailing cell, and convertItem draws it when the position equals the
 * list size. updateUsers rebuilds the list with a throttle that all instances share.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.adapter.BaseRoomUserAdapter;
import com.app.ui.adapter.ItemViewHolder;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class RoomUserAdapter2 extends BaseRoomUserAdapter<RoomUser> {

    /**
     * The number of guests beyond the supplied user list, never below 0, shown in the trailing
     * cell.
     */
    private int extraCount;
    /**
     * Static, so the 500 ms throttle is shared by every instance of this adapter in the process.
     */
    private static long lastUpdateTime;
    private int avatarSize;

    public RoomUserAdapter2(final FragmentActivity activity, List<RoomUser> dataList) {
        super(activity, R.layout.room_user_head, dataList);
        this.inflater = LayoutInflater.from(activity);
        avatarSize = DensityUtil.dp2px(33.0F);
        // The inherited data field is replaced with a new list, so the caller's list is copied,
        // not shared.
        this.data = new ArrayList<>();
        fillUsers(dataList);
    }


    @Override
    public void convertItem(ItemViewHolder viewHolder, RoomUser roomUser, int position) {

        CircleImageView avatar = (CircleImageView) viewHolder.findView(R.id.iv_user_head);
        ImageView levelIcon = (ImageView) viewHolder.findView(R.id.iv_level);
        TextView otherText = (TextView) viewHolder.findView(R.id.tv_tourist);

        // The position one past the last user is the trailing count cell. It is shown only when
        // extraCount is positive.
        if (position == data.size()) {
            avatar.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
            otherText.setVisibility(extraCount > 0 ? View.VISIBLE : View.GONE);
            otherText.setText(activity.getString(R.string.room_people, String.valueOf(extraCount)));
        } else {

            avatar.setVisibility(View.VISIBLE);
            levelIcon.setVisibility(View.VISIBLE);
            otherText.setVisibility(View.GONE);

            // The border color follows the user's grand level, and secret users get a fixed
            // placeholder in place of their photo.
            avatar.setBorderColor(ContextCompat.getColor(activity, LevelResUtil.headColorGrade(roomUser.getGrandLevel())));
            avatar.setBorderWidth(DensityUtil.dp2px(1F));
            if (SecretUserUtil.isSecretUser(roomUser.getLevel(), roomUser.getInvisible())) {
                avatar.setImageResource(R.drawable.icon_secret_user);
            } else {
                avatar.setImage(roomUser.getPhoto());
            }
            int level = roomUser.getLevel();
            // The level badge is shown only from level 11 up. Lower levels use INVISIBLE, so the
            // badge space is kept.
            if (level >= 11) {
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(LevelResUtil.levelIcon(level));
            } else {
                levelIcon.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * Calls within 500 ms of the last accepted update are dropped, not queued. extraCount uses the
     * full list size before capping, so 35 guests and 25 users give extraCount 10, with 20 heads
     * drawn.
     */
    public void updateUsers(List<RoomUser> data, int guestCount) {
        if (System.currentTimeMillis() - lastUpdateTime < 500) {
            return;
        }
        extraCount = guestCount - data.size();
        if (extraCount < 0) {
            extraCount = 0;
        }
        fillUsers(data);
        notifyDataSetChanged();
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Clears the list first, so a null input leaves it empty. Lists over 20 keep only their first
     * 20 entries.
     */
    private void fillUsers(List<RoomUser> dataList) {
        data.clear();
        if (dataList != null) {
            if (dataList.size() <= 20) {
                data.addAll(dataList);
            } else {
                for (int i = 0; i < 20; i++) {
                    data.add(dataList.get(i));
                }
            }

        }
    }

    /**
     * The result is the capped user count plus one for the trailing cell, so an empty list still
     * yields 1.
     */
    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        int size = data.size();
        if (size > 20) {
            size = 20;
        }
        return size + 1;
    }
}
