/*
 * Fills a title bar for a big gift with the sender's level icon, the sender's name, the receiver's
 * name and the gift's name, then makes the bar visible. The gift last shown is kept so callers can
 * read it back through getGift. The text views are looked up in onFinishInflate and must exist
 * before showBigGift is called.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.SVGAGift;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.wanfenglive.R;

/**
 * 大礼物标题栏：显示送礼人等级、名称、收礼人和礼物名
 */
public class BigGiftTitleLayout extends RelativeLayout {
    /**
     * The gift last passed to showBigGift, or null if none has been shown.
     */
    private SVGAGift gift;
    private ImageView levelView;
    private TextView fromNameView;
    private TextView toNameView;
    private TextView giftNameView;

    public BigGiftTitleLayout(Context context) {
        super(context);
    }

    public BigGiftTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigGiftTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        levelView = findViewById(R.id.iv_level);
        fromNameView = findViewById(R.id.tv_from_name);
        toNameView = findViewById(R.id.tv_to_name);
        giftNameView = findViewById(R.id.tv_gift_name);
    }


    public void showBigGift(SVGAGift gift) {
        // A null gift is ignored, leaving the previous content and visibility in place.
        if (gift == null) return;
        this.gift = gift;
        // LevelResUtil maps the sender's level to the icon resource shown.
        levelView.setImageResource(LevelResUtil.levelIcon(gift.getFromLevel()));
        fromNameView.setText(gift.getFromName());
        toNameView.setText(gift.getToName());
        giftNameView.setText(gift.getName());
        // This only makes the bar visible. Hiding it is left to callers.
        setVisibility(VISIBLE);
    }


    public SVGAGift getGift() {
        return gift;
    }
}
