/*
 * TextView that shows a user status badge from an integer code. Each known code sets a text
 * resource, a text color and a background drawable, and any other code hides the view.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalveren.wanfenglive.R;

/**
 * TextView,显示用户直播状态和在线状态
 */
public class UserStatusView extends AppCompatTextView {

    public UserStatusView(Context context) {
        super(context);
    }

    public UserStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(int status) {
        // Shown first so that a view hidden by an earlier unknown code appears again when a known
        // code arrives.
        setVisibility(VISIBLE);
        switch (status) {
            // Codes 2, 3 and 5 are not listed and fall through to the hidden case.
            case 1:
                setText(R.string.status_1);
                setTextColor(Color.parseColor("#26CBCB"));
                setBackgroundResource(R.drawable.online);
                break;
            case 4:
                setText(R.string.status_4);
                setTextColor(Color.parseColor("#FCB460"));
                setBackgroundResource(R.drawable.onchat);
                break;
            // Codes 6, 7 and 8 share one color and background and differ only in their text.
            case 6:
                setText(R.string.go_live);
                setTextColor(Color.parseColor("#FF5C5C"));
                setBackgroundResource(R.drawable.onlive);
                break;
            case 7:
                setText(R.string.go_live2);
                setTextColor(Color.parseColor("#FF5C5C"));
                setBackgroundResource(R.drawable.onlive);
                break;
            case 8:
                setText(R.string.go_live3);
                setTextColor(Color.parseColor("#FF5C5C"));
                setBackgroundResource(R.drawable.onlive);
                break;
            // GONE rather than INVISIBLE, so the view takes no layout space; the earlier text,
            // color and background stay set.
            default:
                setVisibility(GONE);
                break;
        }
    }

}
