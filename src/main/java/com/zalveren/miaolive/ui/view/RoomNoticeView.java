/*
 * Shows one room notice (level icon, name and text) that scrolls across the screen from right to
 * left. setRoomNoticeData stores the text width, and startRoomNoticeAnimator then uses it for both
 * the scroll distance and the duration. The data call must come first, or noticeWidth is still 0.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.RoomNotice;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.wanfenglive.R;

public class RoomNoticeView extends LinearLayout {

    private TextView contentText;
    private TextView nameText;
    private ImageView levelIcon;
    private int noticeWidth;
    private ObjectAnimator scrollAnimator;
    private Context context;

    public RoomNoticeView(Context context) {
        this(context, null);
    }

    public RoomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    /**
     * 绑定组件
     */
    private void bindViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.room_notice_layout,this);
        contentText = view.findViewById(R.id.tv_content);
        nameText = view.findViewById(R.id.tv_name);
        levelIcon = view.findViewById(R.id.iv_level);
    }

    /**
     * 开始通知动画
     */
    public void startRoomNoticeAnimator(){
        setVisibility(VISIBLE);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if(scrollAnimator == null){
            scrollAnimator = new ObjectAnimator();
            scrollAnimator.setTarget(this);
            scrollAnimator.setPropertyName("translationX");
            scrollAnimator.setInterpolator(new LinearInterpolator());
        }
        // Starts fully off the right edge and ends once the whole notice has left the left edge.
        scrollAnimator.setFloatValues(screenWidth,-noticeWidth);

        // 估算持续时间
        long stayTime = 5000;
        // Example: a noticeWidth of 800 px gives 800*5 + 5000 = 9000 ms. Wider text scrolls
        // longer.
        long duration = noticeWidth * 5 + stayTime;

        scrollAnimator.setDuration(duration);
        scrollAnimator.start();
    }

    /**
     * 清除通知动画
     */
    public void clearRoomNoticeAnimator(){
        // Cancels only while running, so calling this when nothing is playing is harmless.
        if(null != scrollAnimator && scrollAnimator.isRunning()){
            scrollAnimator.cancel();
        }
    }

    /**
     * 设置通知数据
     */
    public void setRoomNoticeData(RoomNotice noticeBean){
        String content = noticeBean.getContent();
        contentText.setText(content);

        // 内容长度
        float contentWidth = contentText.getPaint().measureText(content);
        // The 60 dp is added to the measured text width to cover the icon, the name and the
        // spacing around them.
        noticeWidth = (int) contentWidth + DensityUtil.dp2px(60.0F);

        levelIcon.setImageResource(LevelResUtil.levelIcon(noticeBean.getLevel()));
        nameText.setText(noticeBean.getName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to exactly 5000 px, so a long notice is laid out in full rather than
        // clipped to the parent width.
        super.onMeasure(MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
