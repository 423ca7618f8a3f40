/*
 * Displays a sticker received as RoomStickerInfo. For type 0, setStickerInfo hides the view; for
 * any other type, it applies the background, the text and the position. Positions arrive in
 * thousandths of the screen width and height and are scaled back to pixels. The top is then
 * clamped between minTop and maxTop, and the result is applied as a translation on a later
 * message.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.wanfenglive.R;

public class StickerUserShowConstrainLayout extends ConstraintLayout {

    private TextView stickerText;
    private ImageView headerImage;

    private int screenWidth;
    private int screenHeight;

    private int maxTop;
    private int minTop;

    public StickerUserShowConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerUserShowConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerUserShowConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        stickerText = findViewById(R.id.tv_sticker);
        headerImage = findViewById(R.id.iv_sticker_header);

        screenHeight = DensityUtil.getScreenHeight(getContext());
        screenWidth = DensityUtil.getScreenWidth(getContext());

        // This runs at inflation, before any measure pass, so getMeasuredHeight() is 0 here and
        // maxTop works out to the screen height minus 200 dp.
        maxTop = screenHeight - DensityUtil.dp2px(200) - getMeasuredHeight();
        minTop = DensityUtil.dp2px(100);
    }


    /**
     * 展示贴纸
     */
    public void setStickerInfo(RoomStickerInfo stickerInfo) {
        if (stickerInfo.getType() == 0) {
            // Type 0 only hides the view; the background, text and position are left as they were.
            setVisibility(GONE);

        } else {
            setVisibility(VISIBLE);
            setStickerBg(stickerInfo.getImageID());
            setStickerText(stickerInfo.getContent());
            setLocation(stickerInfo);
        }
    }

    private void setStickerBg(int imageID) {
        int headerId = StickerResources.getStickerHeaderId(imageID);
        int contentId = StickerResources.getStickerContentId(imageID);
        headerImage.setImageResource(headerId);
        stickerText.setBackgroundResource(contentId);
    }

    private void setStickerText(String text) {
        // Same size rule as the sender: more than 7 characters gets 10 sp, otherwise 12 sp.
        if (text.length() > 7) {
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        // Empty text keeps whatever text was shown before.
        if (TextUtils.isEmpty(text)) return;
        stickerText.setText(text);
    }

    /**
     * 设置贴纸显示位置，根据返回位置进行移动
     *
     * @param stickerInfo 贴纸
     */
    private void setLocation(RoomStickerInfo stickerInfo) {
        float viewX = (float) (stickerInfo.getX() * 1.0);
        float viewY = (float) (stickerInfo.getY() * 1.0);

        // Example: x 250 on a 1080-pixel width gives 270 px. y 50 on a 2400-pixel height gives 120
        // px, which is then raised to minTop (300 px at density 3).
        float locationX = (viewX / 1000) * screenWidth;
        float locationY = (viewY / 1000) * screenHeight;

        int x = (int) locationX;
        int y = (int) locationY;

        // The minimum is applied before the maximum, so if maxTop is below minTop the result is
        // maxTop.
        if (y < minTop) {
            y = minTop;
        }

        if (y > maxTop) {
            y = maxTop;
        }

        int finalX = x;
        int finalY = y;
        // The copies are needed because the lambda can capture only effectively final locals. post
        // runs the move after the current message, and the translation is added to the view's
        // laid-out position.
        post(() -> applyTranslation(finalX, finalY));
    }

    private void applyTranslation(int x, int y) {
        setTranslationX(x);
        setTranslationY(y);
    }
}
