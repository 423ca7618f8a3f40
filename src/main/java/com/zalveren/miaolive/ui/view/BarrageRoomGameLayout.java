/*
 * Shows a room-game win barrage: the winner's avatar plus a formatted message in which the item
 * name and coin amount are bold and orange. getContentWidth measures the text set by the last
 * updateInfo, so the sliding track can size its animation.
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
import com.zalveren.miaolive.model.GameBarrage;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

public class BarrageRoomGameLayout extends RelativeLayout implements ContentWidthProvider {

    private CircleImageView avatar;
    private TextView infoText;

    public BarrageRoomGameLayout(Context context) {
        this(context, null);
    }

    public BarrageRoomGameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageRoomGameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatar = findViewById(R.id.sd_head);
        infoText = findViewById(R.id.tv_game_win_info);
    }

    public void updateInfo(Barrage barrage) {

        if (barrage == null) {
            return;
        }

        GameBarrage gameBarrage = barrage.getGameBarrage();

        String avatarUrl = gameBarrage.getPhoto();
        // The avatar keeps its previous image when ListUtil reports the photo url as empty.
        if (ListUtil.isNotEmpty(avatarUrl)) {
            avatar.setImage(avatarUrl);
        }

        // The format string receives the nickname, item name and coin in that order. The spans
        // below are placed by searching the formatted text, not by the format positions.
        String text = getContext().getResources().getString(R.string.game_win_info, gameBarrage.getNickname(), gameBarrage.getName(), gameBarrage.getCoin());
        SpannableString sb = new SpannableString(text);

        String itemName = gameBarrage.getName();
        String coin = gameBarrage.getCoin();
        // indexOf takes the first match anywhere in the formatted text. Null or empty values give
        // -1 and get no span.
        int startNamePos = TextUtils.isEmpty(itemName) ? -1 : text.indexOf(itemName);
        int startCoinPos = TextUtils.isEmpty(coin) ? -1 : text.indexOf(coin);

        if (startNamePos != -1) {
            // The bold and colour spans cover the same range. Exclusive-exclusive means text
            // inserted at either edge is not added to them.
            sb.setSpan(new StyleSpan(Typeface.BOLD), startNamePos, startNamePos + itemName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#f1650a")), startNamePos, startNamePos + itemName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startCoinPos != -1) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), startCoinPos, startCoinPos + coin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#f1650a")), startCoinPos, startCoinPos + coin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        infoText.setText(sb);
    }

    @Override
    public float getContentWidth() {
        Paint paint = infoText.getPaint();
        CharSequence text = infoText.getText();

        if (TextUtils.isEmpty(text)){
            return 0;
        }

        int textWidth = (int) paint.measureText(text.toString());
        int paddingStartAndEnd = DensityUtil.dp2px(52f);
        return textWidth + paddingStartAndEnd;
    }
}
