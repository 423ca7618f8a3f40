/*
 * Shows a level-up broadcast line and reports how wide it needs to be. updateInfo fills a string
 * resource with the sender's name and level, then bolds and colours the first match of each in
 * red. getContentWidth measures that styled text so a caller can size the barrage, with a 301dp
 * floor. Both methods use infoView, so they need onFinishInflate to have run first.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

/**
 * 等级升级广播
 */
public class BarrageUpgradeLayout extends RelativeLayout implements ContentWidthProvider {
    private TextView infoView;

    public BarrageUpgradeLayout(Context context) {
        this(context, null);
    }

    public BarrageUpgradeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageUpgradeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        infoView = findViewById(R.id.tv_upgrade_info);
    }

    public void updateInfo(Barrage barrage) {
        String name = barrage.getFromName();
        String level = String.valueOf(barrage.getFromGrandLevel());
        String content = getContext().getResources().getString(R.string.upgrade_info, name, level);
        SpannableString ss = new SpannableString(content);
        // indexOf returns the first match only. A short level such as "5" that also appears
        // earlier in the formatted text, for example inside the name, highlights that earlier spot
        // instead of the level slot.
        int nameStart = TextUtils.isEmpty(name) ? -1 : content.indexOf(name);
        int levelShart = TextUtils.isEmpty(level) ? -1 : content.indexOf(level);
        if (nameStart != -1) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameStart + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f92c1c")), nameStart, nameStart + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (levelShart != -1) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), levelShart, levelShart + level.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f92c1c")), levelShart, levelShart + level.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        infoView.setText(ss);
    }

    @Override
    public float getContentWidth() {
        Paint paint = infoView.getPaint();
        CharSequence content = infoView.getText();
        // A view that was never filled reports 0, not the 301dp minimum.
        if (TextUtils.isEmpty(content)) return 0;
        int space = infoView.getPaddingLeft() + infoView.getPaddingLeft();
        // The measured float is cut to int before the padding is added. For example, 250.7px of
        // text plus 20px of padding gives 270.
        int width = (int) paint.measureText(content.toString()) + space;
        int minWidth = DensityUtil.dpToPx(301f);
        // Short messages are widened to 301dp in pixels. On a 3x density screen that is 903, so a
        // 270px result becomes 903.
        if (width < minWidth) return minWidth;
        return width;
    }

}
