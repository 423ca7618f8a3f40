/*
 * Status pill for an anchor: centred text with a left icon on a rounded background, invisible
 * until a status is set. setStatus maps the status number to an icon and a label string through
 * StickerResources. It then builds the text and colour from the optional arguments and shows the
 * view. Any exception on the way, such as a missing resource or a colour string Color.parseColor
 * rejects, is caught and hides the view with GONE.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.wanfenglive.R;

/**
 * 主播状态控件
 */

public class AnchorStatusView extends AppCompatTextView {


    public AnchorStatusView(Context context) {
        this(context, null);
    }

    public AnchorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_online_status));
        setCompoundDrawablePadding(DensityUtil.dp2px(4));
        setTextSize(12);
        setGravity(Gravity.CENTER);
        //初始不显示
        setVisibility(INVISIBLE);
    }


    public void setStatus(int status) {
        // Empty strings make the full overload show just the status label in white.
        setStatus(status, "", "", "");

    }

    public void setStatus(int status, String obscure, String state, String colors) {
        try {
            int iconId = StickerResources.getBrightnessIconId(status);
            int statusId = StickerResources.getStatusStringId(status);

            Drawable drawable = ContextCompat.getDrawable(getContext(), iconId);
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            String statusString = getContext().getString(statusId);
            int textColor = ContextCompat.getColor(getContext(), android.R.color.white);
            String content;
            // Three cases. If state and obscure are both empty, only the label shows. If state is
            // empty and obscure is set, lobel_line formats the label with obscure. If state is
            // set, state follows the label directly, obscure is ignored, and the text takes the
            // colour from colors, or white when colors is empty.
            if (TextUtils.isEmpty(state)) {
                content =TextUtils.isEmpty(obscure) ? statusString : getContext().getString(R.string.lobel_line, statusString, obscure);
            } else {
                content = TextUtils.concat(statusString, state).toString();
                if (!TextUtils.isEmpty(colors)) {
                    // colors is trimmed first, so surrounding spaces are fine. Anything else
                    // parseColor cannot read throws into the catch and hides the view.
                    textColor = Color.parseColor(colors.trim());
                }
            }
            setText(content);
            setTextColor(textColor);
            setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }
}
