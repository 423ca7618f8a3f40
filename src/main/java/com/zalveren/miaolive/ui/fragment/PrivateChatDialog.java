package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.adapter.FriendListAdapter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of private chat conversations. Reordering and placeholders happen on the copy in
 * users, while deletions are also applied to the caller's list.
 */
public class PrivateChatDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private TextView txMessage;
    private RecyclerView messageList;
    private ScrollView emptyView;
    private OnUserContentListener listener;
    private List<RoomUser> users = new ArrayList<>();

    private FriendListAdapter adapter;
    private boolean canChat;
    private RoomUser user;
    private List<RoomUser> originalUsers;

    /**
     * users is a copy, so moving or inserting entries leaves the caller's list alone.
     * originalUsers keeps the reference so deletions reach the caller.
     */
    public PrivateChatDialog(List<RoomUser> users, RoomUser user, boolean canChat) {
        this.originalUsers = users;
        this.users.addAll(users);
        this.user = user;
        this.canChat = canChat;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pop_private_chat_new, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setDimAmount(0f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the adapter cleared, setupAdapter builds a new one for the next view instead of
        // only refreshing.
        adapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txMessage = view.findViewById(R.id.tv_ignore_message);
        txMessage.setOnClickListener(this);
        messageList = view.findViewById(R.id.rc_list_message);
        emptyView = view.findViewById(R.id.ll_nodata);
        // The selected user is moved before the adapter is built, so the first bind already shows
        // it on top.
        bringUserToTop(user);
        setupAdapter();
        refreshEmptyState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ignore_message) {
            // With the empty view showing there is nothing to clear.
            if (emptyView.getVisibility() == View.VISIBLE) {
                return;
            }
            ToastUtil.showToastRes(R.string.ignore_message_tip);
            // Unread counts are cleared in the database and in memory so the list matches storage.
            LocalDbManager.getInstance(getContext()).clearAllUnread();
            for (RoomUser roomUser : users) {
                roomUser.setUnreadCount(0);
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void setupAdapter() {
        // If an adapter is already attached, only refresh it. The listener and layout manager are
        // set once.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new FriendListAdapter(getContext(), users, user);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageList.setAdapter(adapter);
        adapter.setListener(new FriendListAdapter.FriendActionListener() {
            @Override
            public void onItemClick(View view, RoomUser roomUser) {
                if (listener != null) {
                    listener.showUserContent(roomUser, 0);
                }
                dismiss();
            }

            @Override
            public void onDeleteItem(RoomUser roomUser) {
                LocalDbManager.getInstance(getContext()).deleteChatWithUser(roomUser.getIdx());
                users.remove(roomUser);
                // Matched by idx, since entries in originalUsers need not be the same objects. The
                // loop breaks right after removing to avoid ConcurrentModificationException.
                for (RoomUser u : originalUsers) {
                    if (u.getIdx() == roomUser.getIdx()) {
                        originalUsers.remove(u);
                        break;
                    }
                }
                refreshEmptyState();
            }
        });
    }

    /**
     * Moves the matching entry to index 0. If there is no match and chatting is not allowed, a
     * placeholder built from the user is inserted with a preset recent-content line. Null user or
     * no match with canChat leaves the list unchanged.
     */
    private void bringUserToTop(RoomUser user) {
        if (user == null) return;
        RoomUser selectedUser = null;
        for (RoomUser roomUser : users) {
            if (roomUser.getIdx() == user.getIdx()) {
                selectedUser = roomUser;
                break;
            }
        }
        if (selectedUser != null) {
            users.remove(selectedUser);
            users.add(0, selectedUser);
        } else if (!canChat) {
            RoomUser newUser = new RoomUser();
            newUser.setIdx(user.getIdx());
            newUser.setNickname(user.getNickname());
            newUser.setSex(user.getSex());
            newUser.setGrandLevel(user.getGrandLevel());
            newUser.setLevel(user.getLevel());
            newUser.setRecentContent(AppHolder.getInstance().getResources().getString(R.string.private_chat_give));
            newUser.setPhoto(user.getPhoto());
            users.add(0, newUser);
        }
    }

    private void refreshEmptyState() {
        // The empty view appears only when canChat is set. Without it an empty list still stays
        // visible.
        if ((users == null || users.size() <= 0) && canChat) {
            emptyView.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces both lists. Call only after onViewCreated, because refreshEmptyState and
     * setupAdapter use the views bound there.
     */
    public void setUsers(List<RoomUser> users) {
        this.users.clear();
        this.originalUsers = users;
        this.users.addAll(users);
        bringUserToTop(user);
        refreshEmptyState();
        setupAdapter();
    }

    public void setListener(OnUserContentListener listener) {
        this.listener = listener;
    }

    public interface OnUserContentListener {
        void showUserContent(RoomUser roomUser, int msgType);
    }
}
