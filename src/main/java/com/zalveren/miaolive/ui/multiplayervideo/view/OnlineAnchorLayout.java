/*
 * Shows a row of overlapping avatar cells, one per user, inside a frame. Each setData call clears
 * the frame and rebuilds it. Every user gets a new VideoAnchorView sized 30dp square, with its
 * picture loaded at that size and its sex icon chosen from the gender. The first user gets the
 * largest left margin and each later one 25dp less. Later views are drawn on top, sit further left
 * and overlap their neighbour by 5dp.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalveren.miaolive.model.Pic;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * 用于显示主播头像
 */
public class OnlineAnchorLayout<T extends Pic> extends FrameLayout {

    /**
     * Pixel sizes are computed once, when the class loads. A cell is 30dp wide but steps only
     * 25dp, which is where the 5dp overlap comes from.
     */
    private static final int AVATAR_SIZE = DensityUtil.dp2px(30);
    private static final int AVATAR_OFFSET = DensityUtil.dp2px(25);

    public OnlineAnchorLayout(Context context) {
        this(context, null);
    }

    public OnlineAnchorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineAnchorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    public void setData(List<T> users) {
        removeAllViews();
        // With three users the margins are 50dp, 25dp and 0dp. An empty list only clears the
        // frame, because the loop never runs.
        int margin = (users.size() - 1) * AVATAR_OFFSET;
        for (int i = 0; i < users.size(); i++) {
            VideoAnchorView anchorView = new VideoAnchorView(getContext());
            LayoutParams layoutParams = new LayoutParams(AVATAR_SIZE, AVATAR_SIZE);
            layoutParams.setMargins(margin, 0, 0, 0);
            anchorView.setLayoutParams(layoutParams);
            anchorView.binding.ivUserHead.setImage(users.get(i).getPic(), AVATAR_SIZE, AVATAR_SIZE);
            int gender = users.get(i).getGender();
            // -1 hides the sex icon, 1 shows the boy drawable, and any other value shows the girl
            // drawable.
            if (gender == -1) {
                anchorView.binding.ivSex.setVisibility(GONE);
            } else {
                anchorView.binding.ivSex.setVisibility(VISIBLE);
                anchorView.binding.ivSex.setImageResource(gender == 1 ? R.drawable.boy : R.drawable.girl);
            }
            addView(anchorView);
            margin -= AVATAR_OFFSET;
        }

    }
}
