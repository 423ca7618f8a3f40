/*
 * Chat input that tracks one mentioned room user, written in the text as "@nickname,". at()
 * removes the previous mention and inserts the new one at the cursor. When the cursor lands inside
 * the mention without a selection, it is pushed to the mention's end. A delete key pressed right
 * after the comma removes the mention in one step. The mention is always found by searching the
 * text, not by stored positions. A keyboard send action calls the listener given to
 * setMsgListener, whose editor-action hook is installed only when a listener is set.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalveren.miaolive.model.RoomUser;

public class AtEditText extends AppCompatEditText {

    private OnSendMsgListener msgListener;
    private RoomUser mentionedUser;

    public AtEditText(Context context) {
        super(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach, so delete handling is in place whenever the view is in a
        // window.
        setOnKeyListener(this::handleKeyEvent);
    }

    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        // Only the down half of a delete key is handled. Returning true consumes it, so the normal
        // one-character delete does not also run.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            return deleteMention();
        }
        return false;
    }

    /**
     * Returns false, letting the normal delete run, unless a mention is stored, the text contains
     * it, nothing is selected and the cursor sits right after its comma.
     */
    private boolean deleteMention() {
        Editable editable = getText();
        if (mentionedUser == null || TextUtils.isEmpty(mentionedUser.getNickname())
                || editable == null || editable.length() == 0) {
            return false;
        }
        String nickname = mentionedUser.getNickname();
        String mention = "@" + nickname + ",";
        String text = editable.toString();
        // lastIndexOf finds the last copy, while onSelectionChanged uses indexOf, the first; they
        // agree when the text holds one copy.
        int i = text.lastIndexOf(mention);
        if (i == -1) {
            return false;
        }

        int mentionIndex = i + mention.length();
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        if (selectionStart != selectionEnd) {
            return false;
        }
        if (selectionEnd != mentionIndex) {
            return false;
        }
        // 光标位于@nickname,之后才能进行删除操作
        editable.delete(i + 1, selectionEnd);
        mentionedUser = null;
        return true;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if(mentionedUser == null) {
            return;
        }
        if (selStart != selEnd) {
            return;
        }
        Editable editable = getText();
        if (editable == null || editable.length() == 0) {
            return;
        }
        String text = editable.toString();
        String nickname = mentionedUser.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        String mention = "@" + nickname + ",";
        int index = text.indexOf(mention);
        if (index == -1) {
            return;
        }
        index += mention.length(); // 标记mention的末尾
        // setSelection calls this method again with the end position, which is outside the range,
        // so it does not repeat.
        if (selStart > index - mention.length()
                && selStart < index) {
            // 光标位于@nickname时,将其强制移动到mention的末尾
            setSelection(index);
        }
    }

    /**
     * roomUser must be non-null, since its nickname is read right away. The old mention's text is
     * removed before the new user is stored, and the new mention is inserted at the cursor.
     */
    public void at(RoomUser roomUser) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        removeMention(editable);
        mentionedUser = roomUser;
        int cursor = getSelectionStart();
        String nickname = mentionedUser.getNickname();
        String mention = nickname + ",";
        // If the character before the cursor is already '@', only "nickname," is added, so "hi @"
        // becomes "hi @Bob," with one '@'. At position 0 there is no character to check, so '@' is
        // always added there.
        if (cursor == 0) {
            mention = "@" + mention;
        } else if (editable.charAt(cursor - 1) != '@') {
            mention = "@" + mention;
        }
        editable.insert(cursor, mention);
    }

    private void removeMention(Editable editable) {
        if (mentionedUser == null) {
            return;
        }

        String nickname = mentionedUser.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            return;
        }

        String mention = "@" + nickname + ",";
        String text = editable.toString();
        int index = text.lastIndexOf(mention);
        if (index == -1) {
            return;
        }

        editable.delete(index, index + mention.length());
    }

    private void setupEditorActionListener() {
        setOnEditorActionListener(this::handleEditorAction);
    }

    /**
     * Only IME_ACTION_SEND with a listener set is consumed. Other actions return false, so the
     * keyboard's default handling runs.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND && msgListener != null) {
            msgListener.sendMsg();
            return true;
        }
        return false;
    }

    /**
     * Each call replaces the listener and installs the editor-action hook again.
     */
    public void setMsgListener(OnSendMsgListener msgListener) {
        this.msgListener = msgListener;
        setupEditorActionListener();
    }

    public interface OnSendMsgListener {
        void sendMsg();
    }

}
