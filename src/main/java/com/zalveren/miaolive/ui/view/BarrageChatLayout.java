/*
 * Shows one chat-style barrage row (avatar, name, level badge and message bubble) and tells the
 * sliding track how wide that row is. BarrageLayout inflates this view once and calls updateInfo
 * for each new barrage. It then calls getContentWidth to size the slide, so the width is always
 * measured from the text that the last updateInfo set. The avatar carries the current barrage as a
 * view tag. A tap on the avatar is throttled and passed to the listener given through
 * setOnBarrageListener.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

public class BarrageChatLayout extends RelativeLayout implements ContentWidthProvider {

    private CircleImageView avatar;
    private TextView contentText;
    private TextView nameText;
    private GradeLevelView levelView;
    private ImageView handIcon;

    private BarrageLayout.BarrageClickListener listener;
    /**
     * Last barrage passed to updateInfo. getContentWidth reads it to decide whether to use the
     * full-server sizing branch.
     */
    private Barrage barrage;

    public void setOnBarrageListener(BarrageLayout.BarrageClickListener listener) {
        this.listener = listener;
    }

    public BarrageChatLayout(Context context) {
        this(context, null);
    }

    public BarrageChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatar = findViewById(R.id.sd_head);
        contentText = findViewById(R.id.tv_chat_content);
        nameText = findViewById(R.id.tv_name);
        levelView = findViewById(R.id.iv_level);
        handIcon = findViewById(R.id.iv_hand_fg);

        // The handler reads the barrage from the avatar's tag. A tap before the first updateInfo
        // finds no tag and does nothing.
        avatar.setOnClickListener(this::onAvatarClick);
    }

    private void onAvatarClick(View view) {

        if (ClickThrottle.isRepeatClick()) {
            return;
        }

        Barrage barrage = (Barrage) view.getTag(R.id.view_object);
        if (barrage == null) {
            return;
        }

        if (listener != null) {
            listener.onBarrageClick(barrage);
        }
    }

    public void updateInfo(Barrage barrage) {

        if (barrage == null) {
            return;
        }

        this.barrage = barrage;
        avatar.setTag(R.id.view_object, barrage);

        // Hidden first because the view is reused for one barrage after another. Only the
        // full-server branch below shows it again.
        handIcon.setVisibility(GONE);
        levelView.initLevelRes(barrage.getFromLevel(), barrage.getFromGrandLevel());


        nameText.setText(barrage.getFromName());
        nameText.setTextColor(Color.parseColor("#fcc373"));
        String headUrl = barrage.getFromHead();
        if (ListUtil.isNotEmpty(headUrl)) {
            avatar.setImage(headUrl);
        }

        // The border width and white colour are reset on every update, so a purple border from an
        // earlier upgrade barrage does not carry over.
        avatar.setBorderWidth(DensityUtil.dp2px(1f));
        avatar.setBorderColor(Color.WHITE);


        TextView tv = contentText;
        String str = barrage.getContent();
        // Type 5 gets upgrade styling only for whole-ten grand levels below 100. Level 30 passes
        // (30 % 10 == 0 and 30 < 100); levels 35 and 100 keep the barrage content as the text.
        if (barrage.getType() == 5) {
            if (barrage.getFromGrandLevel() % 10 == 0 && barrage.getFromGrandLevel() < 100) {
                avatar.setBorderColor(Color.parseColor("#b357f2"));
                tv.setBackgroundResource(R.drawable.room_upgrade_bg);
                str = getContext().getString(R.string.barrage_up_grade, barrage.getFromGrandLevel());
            }
        } else if (barrage.isFullServer()) {
            nameText.setTextColor(Color.parseColor("#ff7373"));
            tv.setBackgroundResource(R.drawable.all_room_chat_bg);
            handIcon.setVisibility(VISIBLE);
        } else if (barrage.getToIdx() == User.get().getIdx()) {
            tv.setBackgroundResource(R.drawable.barrage_chat_to_me_bg);
            str = str.replace("@" + User.get().getNickname(), "@" + getContext().getString(R.string.you));
        } else {
            tv.setBackgroundResource(R.drawable.bg_translucent);
        }

        tv.setText(str);
    }

    /**
     * Estimates the row's pixel width as the wider of the name and the message (message plus 21dp
     * bubble padding), plus 55dp for the avatar and spacing. At 3 px per dp, a 300px name and a
     * 400px message give max(300, 400 + 63) + 165 = 628px.
     */
    @Override
    public float getContentWidth() {
        int max;
        int avatarAndPadding = DensityUtil.dp2px(55f); //avatar and padding w
        int paddingX = DensityUtil.dp2px(21f);

        Rect rect = new Rect();
        String nameStr = nameText.getText().toString();
        nameText.getPaint().getTextBounds(nameStr, 0, nameText.getText().length(), rect);
        int nameWidth = rect.width(); //name text w

        String chatStr = contentText.getText().toString();
        // The same Rect is reused. After this call it holds the message bounds without padding,
        // and the full-server check below compares that width.
        contentText.getPaint().getTextBounds(chatStr, 0, contentText.getText().length(), rect);
        int chatWidth = rect.width() + paddingX; //chat text w

        // A full-server row whose name and message are both narrower than the all-room background
        // bitmap uses the bitmap's width plus the 21dp padding. This branch leaves out the avatar
        // allowance.
        if (barrage != null && barrage.isFullServer()) {
            Bitmap allRoomFrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.all_room_chat_bg);
            int bitmapW = allRoomFrameBitmap.getWidth();
            if (rect.width() < bitmapW && nameWidth < bitmapW) {
                return allRoomFrameBitmap.getWidth() + paddingX;
            }
        }

        max = nameWidth > chatWidth ? nameWidth : chatWidth;

        return avatarAndPadding + max;
    }

}
