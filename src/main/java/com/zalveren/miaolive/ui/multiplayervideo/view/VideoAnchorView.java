/*
 * Holds one avatar cell with a sex icon beside it. The constructor inflates item_video_anchor_view
 * through data binding and keeps the binding public, so callers such as OnlineAnchorLayout set
 * ivUserHead and ivSex directly.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.ItemHeadSexBinding;
import com.zalveren.wanfenglive.R;

/**
 * 用于显示主播信息,一个头像,一个性别图标
 */
public class VideoAnchorView extends RelativeLayout {

    public ItemHeadSexBinding binding;

    public VideoAnchorView(Context context) {
        this(context, null);
    }

    public VideoAnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot false and then added by hand. Passing this as
        // parent still lets the root's layout params be built for a RelativeLayout.
        binding =  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_video_anchor_view, this, false);
        addView(binding.getRoot());
    }

}
