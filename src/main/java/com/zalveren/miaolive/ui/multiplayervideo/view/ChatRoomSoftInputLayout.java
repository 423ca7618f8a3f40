/*
 * Puts the chat room's content into a soft-input container. The three constructors only pass
 * through to the base layout, and the one override inflates chat_room_layout straight into this
 * view.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;
import com.zalveren.wanfenglive.R;

public class ChatRoomSoftInputLayout extends BaseChatSoftInputLayout {

    public ChatRoomSoftInputLayout(Context context) {
        super(context);
    }

    public ChatRoomSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getLayoutView() {
        // With attachToRoot true the inflated children are added to this layout, and inflate
        // returns this layout itself rather than the inflated root.
        return LayoutInflater.from(getContext()).inflate(R.layout.chat_room_layout, this, true);
    }
}
