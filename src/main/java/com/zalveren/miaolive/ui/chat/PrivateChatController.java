package com.zalveren.miaolive.ui.chat;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.PrivateChatDialog;
import com.zalveren.miaolive.ui.view.ChatPopupWindow;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * Private chat of a room: the list of conversations (PrivateChatDialog) and the conversation
 * panel with one user (ChatPopupWindow). Messages go to the room server as private chat
 * (reserved 1); the server sends each one back to the sender and the receiver, and the room
 * hands it to addChat, which stores it and shows it in the open conversation.
 */
public class PrivateChatController implements PrivateChatDialog.OnUserContentListener,
        ChatPopupWindow.ChatPopupListener {

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_CHAT_ROOM = 1;
    public static final int TYPE_VOICE_ROOM = 2;

    /** Longest private message, counted after special characters are removed. */
    public static final int MAX_LENGTH = 40;

    private final int roomType;
    private final View rootView;
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final PrivateChatCallback callback;

    private PrivateChatDialog chatListDialog;
    private ChatPopupWindow chatPopup;

    public PrivateChatController(int roomType, View rootView, FragmentActivity activity,
                                 FragmentManager fragmentManager, PrivateChatCallback callback) {
        this.roomType = roomType;
        this.rootView = rootView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    /**
     * The manager is looked up on each call, not kept in a field.
     */
    private LocalDbManager db() {
        return LocalDbManager.getInstance(activity);
    }

    /**
     * Opens the conversation list with user (may be null) on top. With canChat false a user who has
     * no conversation yet is still listed, with a prompt line.
     */
    public void showPrivateChat(RoomUser user, boolean canChat) {
        // An open list is closed before a new one is built, so two lists never stack. State loss
        // is allowed, so this also works after the activity saved its state.
        if (chatListDialog != null && chatListDialog.isAdded()) {
            chatListDialog.dismissAllowingStateLoss();
        }
        // The recent users are read once when the list opens. Later messages refresh them through
        // setUsers in addChat.
        chatListDialog = new PrivateChatDialog(db().getRecentUsers(), user, canChat);
        chatListDialog.setListener(this);
        chatListDialog.show(fragmentManager, PrivateChatDialog.class.getSimpleName());
    }

    public PrivateChatDialog getChatListDialog() {
        return chatListDialog;
    }

    @Override
    public void showUserContent(RoomUser roomUser, int msgType) {
        showChatPopup(roomUser, msgType);
    }

    /** Opens the conversation with user, replacing any open one, and marks it read. */
    public ChatPopupWindow showChatPopup(RoomUser user, int source) {
        if (chatPopup != null && chatPopup.isShowing()) {
            chatPopup.unregisterScreenReceiver();
            chatPopup.dismiss();
        }
        // user must not be null. Its conversation is marked read before the panel is built.
        db().markChatRead(user.getIdx());
        chatPopup = new ChatPopupWindow(activity, user, source, this);
        chatPopup.setOnDismissListener(() -> {
            if (chatPopup != null) chatPopup.unregisterScreenReceiver();
        });
        chatPopup.showAtBottom(rootView);
        return chatPopup;
    }

    public ChatPopupWindow getChatPopup() {
        return chatPopup;
    }

    public ChatPopupWindow getPopup() {
        return chatPopup;
    }

    public ChatPopupWindow getPopupWindow() {
        return chatPopup;
    }

    public boolean isChatPopupShowing() {
        return chatPopup != null && chatPopup.isShowing();
    }

    /** Forgets the conversation panel, so the next one is built anew. */
    public void resetPopup() {
        if (chatPopup != null) {
            chatPopup.unregisterScreenReceiver();
        }
        chatPopup = null;
    }

    /**
     * A private message of this room, sent or received. It is stored with the conversation, the
     * conversation moves to the top of the list (unread unless it is open), and the open panel
     * shows it when it belongs to its conversation.
     */
    public void addChat(Chat chat) {
        int myIdx = User.get().getIdx();
        // The other party is whichever side is not this user. This covers the server's echo of
        // this user's own messages.
        int otherIdx = chat.getFromUserIdx() == myIdx ? chat.getToUserIdx() : chat.getFromUserIdx();
        // open is true only when the showing panel belongs to this same conversation.
        boolean open = isChatPopupShowing() && chatPopup.getUser().getIdx() == otherIdx;

        RoomUser other = findUser(otherIdx);
        if (other == null) {
            // The name is known only when the other party sent the message. For an outgoing
            // message to an unlisted user, the name is empty and the level is taken from toLevel.
            other = new RoomUser(chat.getFromUserIdx() == otherIdx ? chat.getFromUserName() : "", otherIdx);
            other.setLevel(chat.getFromUserIdx() == otherIdx ? chat.getFromLevel() : chat.getToLevel());
        }
        db().saveChat(chat);
        // A conversation stays read when its panel is open or when this user sent the message.
        db().saveRecentChat(other, chat.getContent(), open || chat.getFromUserIdx() == myIdx);

        if (open) {
            chatPopup.addChat(chat, ChatPopupWindow.TYPE_MESSAGE);
        }
        // The list is refreshed only while its view exists.
        if (chatListDialog != null && chatListDialog.isAdded() && chatListDialog.getView() != null) {
            chatListDialog.setUsers(db().getRecentUsers());
        }
    }

    private RoomUser findUser(int idx) {
        // The panel's user is checked even when the panel is not showing. The same RoomUser
        // instance is then reused.
        if (chatPopup != null && chatPopup.getUser().getIdx() == idx) {
            return chatPopup.getUser();
        }
        List<RoomUser> recent = db().getRecentUsers();
        for (RoomUser user : recent) {
            if (user.getIdx() == idx) return user;
        }
        return null;
    }

    /** A notice line of the app in the open conversation. */
    public void addText(String text) {
        // Without a panel, the notice is dropped.
        if (chatPopup == null) return;
        Chat chat = new Chat();
        chat.setContent(text);
        chatPopup.addChat(chat, ChatPopupWindow.TYPE_NOTICE);
    }

    public void addTip(String text) {
        addText(text);
    }

    public void refreshChatPopup() {
        if (chatPopup != null) chatPopup.refreshFollow();
    }

    public void refreshFollow() {
        refreshChatPopup();
    }

    public void refreshFollowState() {
        refreshChatPopup();
    }

    public void dismissAll() {
        if (chatListDialog != null && chatListDialog.isAdded()) {
            chatListDialog.dismissAllowingStateLoss();
        }
        if (chatPopup != null && chatPopup.isShowing()) {
            chatPopup.unregisterScreenReceiver();
            chatPopup.dismiss();
        }
    }

    public void dismiss() {
        dismissAll();
    }

    public void hidePanel() {
        dismissAll();
    }

    /** Anything but VISIBLE closes the private chat panels. */
    public void setVisibility(int visibility) {
        if (visibility != View.VISIBLE) dismissAll();
    }

    public void changeVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * Sends text to user as private chat. Empty text is ignored; text longer than MAX_LENGTH
     * after special characters are removed is refused with a toast.
     */
    public boolean sendPrivateChat(RoomUser user, String text) {
        // Null or whitespace-only text is refused without a toast.
        if (text == null || text.trim().length() == 0) return false;
        // Both the length check and the message use the filtered text. For example, 45 characters
        // with 6 special ones leaves 39, which passes and is sent as 39.
        String filter = NumberFormatUtil.removeSpecialChars(text);
        if (filter.length() > MAX_LENGTH) {
            ToastUtil.showToastWithContext(activity, activity.getString(R.string.msg_content));
            return false;
        }
        // Messages to oneself are refused silently. This runs after the length check, so an
        // overlong message to oneself still shows the toast.
        if (user.getIdx() == User.get().getIdx()) return false;
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        BaseSocket.getInstance().chat(user.getIdx(), 1, filter.getBytes(), user.getPlatform());
        return true;
    }

    @Override
    public boolean onSend(ChatPopupWindow popup, RoomUser user, String text) {
        return sendPrivateChat(user, text);
    }

    @Override
    public void onSendGift(ChatPopupWindow popup, RoomUser user) {
        // The panels close first. Then user is handed to the room as the gift receiver.
        dismissAll();
        if (callback != null) callback.onSendGiftToUser(user);
    }

    @Override
    public void onUserClick(ChatPopupWindow popup, int userIdx) {
        if (callback == null) return;
        // roomType picks which callback is called. Any type other than chat room or voice room
        // takes the live room path.
        switch (roomType) {
            case TYPE_CHAT_ROOM:
                callback.onShowUserCard(userIdx);
                break;
            case TYPE_VOICE_ROOM:
                callback.onUserIdClick(userIdx);
                break;
            default:
                // The panel's user is reused when it is the tapped one. Otherwise findUser may
                // return null. y is always 0 here.
                callback.onShowUserCard(popup.getUser().getIdx() == userIdx ? popup.getUser() : findUser(userIdx), 0);
                break;
        }
    }

    @Override
    public void onFollowed(ChatPopupWindow popup, RoomUser user) {
        if (callback != null) callback.onPrivateChatFollowed(user);
    }

    /**
     * What the room does for the private chat panels. Each room implements the ones it uses.
     */
    public interface PrivateChatCallback {
        /** Live room: show the card of user. */
        default void onShowUserCard(RoomUser user, int y) {
        }

        /** Multi-user video room: show the card of the user. */
        default void onShowUserCard(int userIdx) {
        }

        /** Voice room: a user's name or avatar was tapped. */
        default void onUserIdClick(int userIdx) {
        }

        /** The gift button of a conversation: pick user as the gift receiver. */
        default void onSendGiftToUser(RoomUser user) {
        }

        /** The user was followed from a conversation. */
        default void onPrivateChatFollowed(RoomUser user) {
        }

        /** The private chat panel mode the room should switch to. */
        default void onUnreadChanged(int mode) {
        }

        /** The private chat panel is about to show or hide. */
        default void onVisibilityChanged(boolean willVisible) {
        }

        /** The private chat list moved to the conversation at position. */
        default void onPageChanged(int position) {
        }

        /** Recharge asked for (tourists are sent to bind an account first). */
        default void onRecharge() {
        }
    }
}
