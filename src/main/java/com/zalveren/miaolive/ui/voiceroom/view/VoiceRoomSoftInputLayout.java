/*
 * Voice-room version of BaseChatSoftInputLayout that only supplies its content view: getLayoutView
 * inflates voice_room_layout into this layout.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;
import com.zalveren.wanfenglive.R;

public class VoiceRoomSoftInputLayout extends BaseChatSoftInputLayout {

    public VoiceRoomSoftInputLayout(Context context) {
        super(context);
    }

    public VoiceRoomSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRoomSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getLayoutView() {
        // With attachToRoot true, inflate adds the views to this layout and returns this layout,
        // not the inflated root.
        return LayoutInflater.from(getContext()).inflate(R.layout.voice_room_layout, this, true);
    }

}
