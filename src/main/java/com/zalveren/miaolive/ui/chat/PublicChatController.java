package com.zalveren.miaolive.ui.chat;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.OnItemClickListener;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.ui.adapter.ChatAdapter2;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoomViewModel;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * Public chat list of a room. The list is the room's public chat list, newest first: index 0 is
 * drawn at the bottom (reversed layout). While the reader stays at the newest line, new lines keep
 * the list pinned there; when they have scrolled up, new lines only raise the unread count shown
 * in unreadView, and a tap on it scrolls back down.
 */
public class PublicChatController {

    private final FragmentActivity activity;
    private final RecyclerView recyclerView;
    private final TextView unreadView;
    private final List<Chat> chats;
    private final BaseRoomViewModel roomState;
    private final ChatAdapter2 adapter;
    private final LinearLayoutManager layoutManager;
    private OnItemClickListener<Chat> itemClickListener;
    private int unreadCount;

    public PublicChatController(FragmentActivity activity, RecyclerView recyclerView, TextView unreadView,
                                List<Chat> chats, BaseRoomViewModel roomState) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.unreadView = unreadView;
        this.chats = chats;
        this.roomState = roomState;

        // reverseLayout true draws index 0 at the bottom, so the newest line sits there.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter2(activity, chats);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Scrolling down to the newest line by hand clears the unread count.
                if (isAtNewest()) {
                    clearUnread();
                }
            }
        });
        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report a tap only when the finger lifts after
                // a tap. Scrolls and long presses are not reported.
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
                if (itemClickListener != null && detector.onTouchEvent(e)) {
                    View child = view.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        int position = view.getChildAdapterPosition(child);
                        // The position is checked against the list size, because the list may have
                        // shrunk before the next layout.
                        if (position != RecyclerView.NO_POSITION && position < chats.size()) {
                            itemClickListener.onItemClick(view, child, chats.get(position), position);
                        }
                    }
                }
                // This always returns false, so the RecyclerView still scrolls and its children
                // still get the touch.
                return false;
            }
        });
        if (unreadView != null) {
            unreadView.setOnClickListener(v -> scrollToBottom());
        }
    }

    public ChatAdapter2 getAdapter() {
        return adapter;
    }

    public void setItemClickListener(OnItemClickListener<Chat> listener) {
        this.itemClickListener = listener;
    }

    public void setAlbumItem(OnItemClickListener<Chat> listener) {
        setItemClickListener(listener);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    private boolean isAtNewest() {
        int first = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means no item is visible, as with an empty list. That counts as being at the
        // newest line.
        return first == 0 || first == RecyclerView.NO_POSITION;
    }

    /**
     * A line was put at index 0 of the list. A first line flagged as changed replaced the previous
     * one (the enter line), so it is redrawn in place and never counts as unread.
     */
    public void onNewMessage() {
        // This must be called right after the caller put the line at index 0, since it inspects
        // chats.get(0).
        boolean changed = !chats.isEmpty() && chats.get(0).isItemChanged();
        if (changed) {
            adapter.notifyItemChanged(0);
        } else {
            adapter.notifyItemInserted(0);
        }
        if (isAtNewest()) {
            clearUnread();
            recyclerView.scrollToPosition(0);
        } else if (!changed) {
            unreadCount++;
            showUnread();
        }
    }

    public void notifyNewMessage() {
        onNewMessage();
    }

    public void scrollToBottom() {
        clearUnread();
        recyclerView.scrollToPosition(0);
    }

    /** Redraws the whole list, for example after the room changed. */
    public void refresh() {
        adapter.notifyDataSetChanged();
        // A refresh also clears the unread count and jumps to the newest line.
        scrollToBottom();
    }

    private void showUnread() {
        if (unreadView == null) return;
        unreadView.setText(activity.getString(R.string.num, unreadCount));
        unreadView.setVisibility(View.VISIBLE);
    }

    private void clearUnread() {
        unreadCount = 0;
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
    }
}
