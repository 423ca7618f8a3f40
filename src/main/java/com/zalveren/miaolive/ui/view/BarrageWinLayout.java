/*
 * Shows a win-type broadcast whose cup icon, background, text colour and join button depend on the
 * barrage type (2, 4, 8, 9 or 10). updateInfo stores the barrage and applies that styling.
 * getContentWidth adds a fixed allowance for the icons to the measured text. onClick acts only for
 * type 4, forwarding it to the listener given through setOnBarrageListener after a repeat-click
 * throttle and a live-state check.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 中奖等广播
 */
public class BarrageWinLayout extends RelativeLayout implements View.OnClickListener, ContentWidthProvider {
    private ImageView cupView;
    private ImageView joinView;
    private TextView infoView;
    /**
     * May stay null. It is only consulted for type 4 clicks.
     */
    private BarrageLayout.BarrageClickListener listener;
    /**
     * The last barrage passed to updateInfo. onClick reads its type, and clicks before any update
     * are ignored.
     */
    private Barrage barrage;

    public BarrageWinLayout(Context context) {
        this(context, null);
    }

    public BarrageWinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageWinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBarrageListener(BarrageLayout.BarrageClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cupView = findViewById(R.id.iv_win_cup);
        joinView = findViewById(R.id.iv_join);
        infoView = findViewById(R.id.tv_win_info);
        // Tapping either the join button or the text goes through the same onClick.
        joinView.setOnClickListener(this);
        infoView.setOnClickListener(this);
    }

    public void updateInfo(Barrage barrage) {
        if (barrage == null) return;
        this.barrage = barrage;
        int type = barrage.getType();
        // The views are reused across calls. A type outside these cases keeps the previous
        // barrage's icon, background and colour. Type 10 sets no text colour and keeps whatever
        // colour the last call left.
        switch (type) {
            case 2:
                infoView.setTextColor(Color.parseColor("#9c5636"));
                infoView.setBackgroundResource(R.drawable.win_bg);
                cupView.setImageResource(R.drawable.win_cup);
                joinView.setVisibility(GONE);
                break;
            case 4:
                infoView.setTextColor(Color.parseColor("#9c5636"));
                infoView.setBackgroundResource(R.drawable.win_bg);
                cupView.setImageResource(R.drawable.win_game_cup);
                joinView.setVisibility(VISIBLE);
                break;
            case 8:
                infoView.setTextColor(Color.WHITE);
                infoView.setBackgroundResource(R.drawable.win_bg_follow);
                cupView.setImageResource(R.drawable.win_follow_cup);
                joinView.setVisibility(GONE);
                break;
            case 9:
                infoView.setTextColor(Color.WHITE);
                infoView.setBackgroundResource(R.drawable.win_bg_intercept);
                cupView.setImageResource(R.drawable.win_intercept_cup);
                joinView.setVisibility(GONE);
                break;
            case 10:
                infoView.setBackgroundResource(R.drawable.win_bg_maoliao);
                cupView.setImageResource(R.drawable.win_maolive_cup);
                joinView.setVisibility(GONE);

                break;
        }

        // Type 10 splits the content into its last four characters and everything before them. For
        // a 12-character content, characters 0–7 get #bd5f13 and 8–11 get #ff3000. Content shorter
        // than four characters makes substring throw.
        if (type == 10) {
            String prefix = barrage.getContent().substring(0, barrage.getContent().length() - 4);
            SpannableString spannablePrefix = new SpannableString(prefix);
            spannablePrefix.setSpan(new ForegroundColorSpan(Color.parseColor("#bd5f13")), 0,
                    spannablePrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String last = barrage.getContent().substring(
                    barrage.getContent().length() - 4,
                    barrage.getContent().length());
            SpannableString spannableLast = new SpannableString(last);
            spannableLast.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3000")), 0,
                    spannableLast.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(spannablePrefix);
            sb.append(spannableLast);
            infoView.setText(sb);

        } else {
            // Every other type shows the content plainly, in the colour set above.
            infoView.setText(barrage.getContent());
        }
    }

    @Override
    public float getContentWidth() {
        // The allowance for the cup and margins is 55dp, or 140dp when the join button is visible.
        int space = DensityUtil.dpToPx(joinView.getVisibility() == GONE ? 55f : 140f);
        Paint paint = infoView.getPaint();
        CharSequence content = infoView.getText();
        // Empty text reports 0 even though the allowance was already computed.
        if (TextUtils.isEmpty(content)) return 0;
        int width = (int) paint.measureText(content.toString());
        return width + space;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any other check.
        if (ClickThrottle.isRepeatClick()) return;
        if (barrage == null) return;
        int type = barrage.getType();
        // Types 2, 8 and 9 are display-only. Type 10 passes this check but matches nothing below,
        // so it also does nothing.
        if (type == 2
                || type == 8
                || type == 9) return;
        // While AppHolder reports live state, a toast is shown and no action runs.
        if (AppHolder.getInstance().isLive()) {
            ToastUtil.showToastRes(R.string.live_no_skip_game);
            return;
        }
        if (barrage.getType() == 4) {
            // The analytics event is recorded before the listener call, even when no listener is
            // set.
            MobclickAgent.onEvent(getContext(), "room_getPrizeInGameDanmaku_click");
            if (listener != null) {
                listener.onBarrageAction(barrage);
            }
        }
    }
}
