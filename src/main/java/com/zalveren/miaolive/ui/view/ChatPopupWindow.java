/*
 * Shows a one-to-one chat with a RoomUser as a popup window. The constructor inflates the layout,
 * loads the stored history into chats, which backs the ChatAdapter, scrolls to the last line, sets
 * the follow button and registers a screen-off receiver. Later lines come in only through addChat.
 * Sending text, gift taps, user taps and completed follows are handed to ChatPopupListener.
 * dismiss cancels pending follow requests but leaves the receiver registered, so the owner must
 * call unregisterScreenReceiver separately.
 */
package com.zalveren.miaolive.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.ChatAdapter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Bottom panel of a private conversation with one room user: the stored history, new lines as
 * they arrive, an input with a send button, and a follow button while the user is not followed.
 * The panel closes when the screen goes off.
 */
public class ChatPopupWindow extends PopupWindow implements View.OnClickListener {

    /** addChat type of a line sent or received in this conversation. */
    public static final int TYPE_MESSAGE = 0;
    /** addChat type of a notice line of the app, shown without a sender. */
    public static final int TYPE_NOTICE = 1;

    /**
     * The activity is kept so the screen receiver is registered and unregistered on the same
     * context.
     */
    private final FragmentActivity activity;
    private final RoomUser user;
    /**
     * Only returned by getSource; nothing else in this class reads it.
     */
    private final int source;
    private final ChatPopupListener listener;
    /**
     * The ChatAdapter is given this list and getChats returns this same list, so outside changes
     * show after the adapter's next notify.
     */
    private final List<Chat> chats = new ArrayList<>();
    private final ChatAdapter adapter;
    private final ListView listView;
    private final EditText inputEdit;
    private final TextView followText;
    /**
     * Holds the follow requests so that dismiss can cancel them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BroadcastReceiver screenReceiver;

    public ChatPopupWindow(FragmentActivity activity, RoomUser user, int source, ChatPopupListener listener) {
        super(activity);
        this.activity = activity;
        this.user = user;
        this.source = source;
        this.listener = listener;

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_chat_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup must be focusable for the EditText to take keyboard input; with a background
        // set, outside touches dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // ADJUST_RESIZE lets the panel move up above the soft keyboard.
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView nameText = view.findViewById(R.id.tv_chat_name);
        nameText.setText(user.getNickname());
        nameText.setOnClickListener(this);
        followText = view.findViewById(R.id.tv_chat_follow);
        followText.setOnClickListener(this);
        view.findViewById(R.id.bt_chat_send).setOnClickListener(this);
        view.findViewById(R.id.iv_chat_gift).setOnClickListener(this);
        inputEdit = view.findViewById(R.id.edit_chat_input);
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's send action takes the same path as the send button; returning true
            // consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });

        listView = view.findViewById(R.id.lv_chat);
        // The history is read once, here, for this user and the current user.
        chats.addAll(LocalDbManager.getInstance(activity).getChatHistory(user, User.get()));
        adapter = new ChatAdapter(activity, chats);
        // A tap on a sender in the list reports that sender's idx, just as a tap on the name
        // reports this user's idx.
        adapter.setUserClickListener(idx -> {
            if (listener != null) listener.onUserClick(this, idx);
        });
        listView.setAdapter(adapter);
        // Math.max keeps the selection at 0 for an empty history, where size minus 1 would be -1.
        listView.setSelection(Math.max(0, chats.size() - 1));
        refreshFollow();
        registerScreenReceiver();
    }

    public RoomUser getUser() {
        return user;
    }

    public int getSource() {
        return source;
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public List<Chat> getChats() {
        return chats;
    }

    /**
     * Appends a line. A notice (TYPE_NOTICE) is shown as a line of the app, with no sender; a
     * message line gets the avatar of its sender.
     */
    public void addChat(Chat chat, int type) {
        // A notice has both user idx values set to 0, so it carries no sender.
        if (type == TYPE_NOTICE) {
            chat.setFromUserIdx(0);
            chat.setToUserIdx(0);
        } else if (chat.getFromHead() == null) {
            // Example: a line whose fromUserIdx equals user.getIdx() gets this user's photo; any
            // other sender gets the current user's photo.
            chat.setFromHead(chat.getFromUserIdx() == user.getIdx() ? user.getPhoto() : User.get().getPhoto());
        }
        // The time is filled with the current date only when the line has none.
        if (chat.getTime() == null) {
            chat.setTime(new Date());
        }
        chats.add(chat);
        adapter.notifyDataSetChanged();
        // Scrolls to the newest line; the list cannot be empty after the add.
        listView.setSelection(chats.size() - 1);
    }

    /** The follow button shows only while the user is someone else and not yet followed. */
    public void refreshFollow() {
        // Reads FansManager's local record, not the server.
        boolean followed = FansManager.getInstance().hasFan(user.getIdx());
        boolean self = user.getIdx() == User.get().getIdx();
        // Example: followed false and self false gives VISIBLE; either one true hides the button.
        followText.setVisibility(followed || self ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_chat_send) {
            send();
        } else if (id == R.id.tv_chat_follow) {
            follow();
        } else if (id == R.id.iv_chat_gift) {
            if (listener != null) listener.onSendGift(this, user);
        } else if (id == R.id.tv_chat_name) {
            if (listener != null) listener.onUserClick(this, user.getIdx());
        }
    }

    private void send() {
        String text = inputEdit.getText().toString();
        // Input that is only whitespace is ignored, but the text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) return;
        // The input is cleared only when the listener returns true; with no listener, nothing is
        // sent and the text stays.
        if (listener != null && listener.onSend(this, user, text)) {
            inputEdit.setText("");
        }
    }

    private void follow() {
        // The reply value is not read: on success, refreshFollow rereads FansManager, and the
        // button hides only if FansManager already lists the user.
        disposables.add(LiveApi.setFollowing(user.getIdx(), 1)
                .subscribe(code -> {
                    refreshFollow();
                    if (listener != null) listener.onFollowed(this, user);
                }, ChatFollowErrorHandler.INSTANCE));
    }

    /**
     * The throwable is not used; this returns whatever ToastUtil.showToastRes returns.
     */
    public static boolean showFollowError(Throwable throwable) {
        return ToastUtil.showToastRes(R.string.followedError);
    }

    private void registerScreenReceiver() {
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any screen-off broadcast closes the popup if it is showing.
                if (isShowing()) dismiss();
            }
        };
        // Registered on the activity, so it must be unregistered through unregisterScreenReceiver
        // on that same activity.
        activity.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; nulling the field afterwards makes repeated calls do nothing.
            try {
                activity.unregisterReceiver(screenReceiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            screenReceiver = null;
        }
    }

    @Override
    public void dismiss() {
        // clear, not dispose, cancels pending follow callbacks and still leaves the container
        // usable if the popup is shown again.
        disposables.clear();
        super.dismiss();
    }

    public void showAtBottom(View anchor) {
        // Placed at the bottom of the anchor's window with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every callback gets the popup itself, so one listener can serve several popups.
     */
    public interface ChatPopupListener {
        /** Sends text to the user; true when it went out and the input may be cleared. */
        boolean onSend(ChatPopupWindow popup, RoomUser user, String text);

        void onSendGift(ChatPopupWindow popup, RoomUser user);

        /**
         * userIdx comes either from the name tap (this user) or from a sender tapped in the list.
         */
        void onUserClick(ChatPopupWindow popup, int userIdx);

        void onFollowed(ChatPopupWindow popup, RoomUser user);
    }
}
