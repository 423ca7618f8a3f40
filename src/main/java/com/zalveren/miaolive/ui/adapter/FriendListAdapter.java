/*
 * Shows a list of RoomUser conversations in a RecyclerView where each row is a SlidingButtonView
 * whose content area can slide aside to reveal a delete button. onBindViewHolder fills each row
 * from roomUsers and routes taps to a FriendActionListener given through setListener. The adapter
 * is also the sliding listener of every row: onMenuOpen records the opened row in openedMenuView,
 * and onMenuStart closes that row when a different row starts sliding. This keeps at most one
 * tracked menu open. A tap on a row's content while a menu is open closes the menu instead of
 * reporting the item.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter implements SlidingButtonView.SlidingButtonListener {

    public Context context;

    private FriendActionListener listener;
    /**
     * Row most recently bound; bindHolder overwrites it on every bind, so it only reflects the
     * last position bound.
     */
    private SlidingButtonView itemView;
    /**
     * Row whose delete menu is open, set by onMenuOpen and cleared by closeOpenedMenu; null when
     * none is tracked.
     */
    private SlidingButtonView openedMenuView = null;
    private List<RoomUser> roomUsers;
    /**
     * The current user's own entry; when it matches the item at position 0, that row shows a chat
     * button and cannot slide.
     */
    private RoomUser selfUser;

    /**
     * roomUsers is stored by reference, so later changes to the caller's list appear after a
     * notify call.
     */
    public FriendListAdapter(Context context, List<RoomUser> roomUsers, RoomUser roomUser) {
        this.roomUsers = roomUsers;
        this.context = context;
        selfUser = roomUser;
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFriendViewHolder(viewGroup, i);
    }

    /**
     * Every row inflates item_friend whatever the view type i is, and the holder's constructor
     * registers this adapter as the row's sliding listener.
     */
    public FriendViewHolder createFriendViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend, viewGroup, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FriendViewHolder holder = (FriendViewHolder) viewHolder;
        bindHolder(holder, i);
    }

    public void bindHolder(FriendViewHolder holder, int i) {
        // Touch is re-enabled first because a recycled holder may have had it turned off when it
        // last showed the self row.
        itemView = (SlidingButtonView) holder.itemView;
        itemView.setCanTouch(true);
        // The content area is set to exactly one screen width, which leaves the delete button
        // outside the visible width until the row slides.
        ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
        params.width = DensityUtil.screenWidth(context);
        holder.contentLayout.setLayoutParams(params);
        RoomUser user = roomUsers.get(i);
        // The divider is hidden only when the list holds a single row.
        holder.divider.setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);
        // 自己插入到第一个数据条存在时
        if (selfUser != null && i == 0 && user.getIdx() == selfUser.getIdx()) {
            // For the self row the time is hidden and the chat button shown, and
            // setCanTouch(false) stops the row from sliding.
            holder.timeView.setVisibility(View.GONE);
            holder.chatButton.setVisibility(View.VISIBLE);
            itemView.setCanTouch(false);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.chatButton.setVisibility(View.GONE);
            // When there is no chat time, the time text is not set on this bind.
            if (user.getChatTime() != null) {
                holder.timeView.setText(DateUtils.formatRelativeDate(context, user.getChatTime().getTime()));
            }
        }
        // An idx of 0 is shown with the system_name string and the launcher icon, and sex and
        // level are hidden.
        if (user.getIdx() == 0) {
            holder.nameView.setText(context.getString(R.string.system_name));
            holder.sexView.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            holder.avatar.setImageResource(R.mipmap.ic_launcher);
        } else {
            holder.avatar.setImage(user.getPhoto());
            holder.nameView.setText(user.getNickname());
            holder.sexView.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            // Sex 1 shows the boy icon; any other value, including 0, shows the girl icon.
            holder.sexView.setImageResource(user.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
            holder.levelView.initLevelRes(user.getLevel(), user.getGrandLevel());
        }
        holder.messageView.setText(user.getRecentContent());
        // The unread badge is hidden at zero but its text is set either way, e.g. 0 unread sets
        // "0" on a hidden view.
        holder.countView.setVisibility(user.getUnreadCount() == 0 ? View.GONE : View.VISIBLE);
        holder.countView.setText(String.valueOf(user.getUnreadCount()));

        // The content tap is wired only if a listener exists at bind time; rows bound before
        // setListener get no content handler until rebound.
        if (listener != null) {
            holder.contentLayout.setOnClickListener(v -> {
                // 判断是否有删除菜单打开
                if (hasOpenedMenu()) {
                    closeOpenedMenu();
                } else {
                    listener.onItemClick(holder.itemView, user);
                }
            });
        }
        holder.chatButton.setOnClickListener(v -> listener.onItemClick(holder.itemView, user));
        // The listener is told about the deletion first, then the open menu is closed and all rows
        // are rebound; the row only disappears if the listener has removed the user from the list
        // this adapter shares.
        holder.deleteView.setOnClickListener(v -> {
            listener.onDeleteItem(user);
            closeOpenedMenu();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (roomUsers == null) return 0;
        return roomUsers.size();
    }


    @Override
    public void onMenuOpen(View view) {
        // Called by a row once its menu has opened, making that row the one tracked as open.
        openedMenuView = (SlidingButtonView) view;
    }

    @Override
    public void onMenuStart(SlidingButtonView slidingButtonView) {
        // 滑动删除菜单时,判断操作的View是否是之前已经打开的菜单
        if (hasOpenedMenu() && openedMenuView != slidingButtonView) {
            closeOpenedMenu();
        }
    }


    /**
     * Dereferences openedMenuView directly, so callers check hasOpenedMenu first.
     */
    private void closeOpenedMenu() {
        openedMenuView.closeMenu();
        openedMenuView = null;
    }

    private Boolean hasOpenedMenu() {
        return openedMenuView != null;
    }

    /**
     * The field initialisers look up each child once, after super(itemView) has run, so itemView
     * is already set when they execute.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar = (CircleImageView) itemView.findViewById(R.id.iv_friend_head);
        TextView nameView = (TextView) itemView.findViewById(R.id.tv_friend_name);
        ImageView sexView = (ImageView) itemView.findViewById(R.id.user_sex);
        GradeLevelView levelView = (GradeLevelView) itemView.findViewById(R.id.iv_star);
        TextView messageView = (TextView) itemView.findViewById(R.id.tv_message);
        TextView timeView = (TextView) itemView.findViewById(R.id.tv_time);
        TextView countView = (TextView) itemView.findViewById(R.id.tv_count);
        TextView deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
        ConstraintLayout contentLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_content);
        TextView chatButton = (TextView) itemView.findViewById(R.id.tv_gochat);
        View divider = itemView.findViewById(R.id.line);

        public FriendViewHolder(View itemView) {
            super(itemView);
            ((SlidingButtonView) itemView).setSlidingButtonListener(FriendListAdapter.this);
        }
    }

    /**
     * onItemClick is fired by content and chat-button taps, and onDeleteItem by the delete button.
     */
    public interface FriendActionListener {

        void onItemClick(View view, RoomUser user);

        void onDeleteItem(RoomUser user);
    }

}
