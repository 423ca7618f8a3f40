/*
 * Manages four stacked BarrageLayout tracks and a first-in first-out queue of barrages waiting for
 * a track. startBarrage adds a barrage to the queue and tries to place it. When a track's slide
 * finishes, the track reports through onBarrageEnd and the queue feeds the next free track. Only
 * tracks that onSizeChanged left visible take barrages, and a track counts as free when it has no
 * child view. switchAnchor cancels room-specific barrages when the anchor changes, and detaching
 * from the window drops the queue.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import java.util.LinkedList;
import java.util.List;

/**
 * @see #startBarrage 开始弹幕
 * <p>
 * 最多四条弹幕，子view的弹幕结束后进行填空，  没有空槽了就等待，标记为pending状态
 * */
public class BarrageControlLayout extends LinearLayout implements BarrageLayout.BarrageEndListener {

    /**
     * Filled by id from the inflated layout in onFinishInflate. The later loops call methods on
     * each entry, so the layout must contain all four ids.
     */
    private BarrageLayout[] barrageLayouts;

    /**
     * 等待状态的弹幕
     */
    private List<Barrage> pendingBarrages;

    public BarrageControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        barrageLayouts = new BarrageLayout[4];
        pendingBarrages = new LinkedList<>();
    }

    public BarrageControlLayout(Context context) {
        this(context, null);
    }

    public BarrageControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        barrageLayouts[0] = findViewById(R.id.barrage0);
        barrageLayouts[1] = findViewById(R.id.barrage1);
        barrageLayouts[2] = findViewById(R.id.barrage2);
        barrageLayouts[3] = findViewById(R.id.barrage3);

        for (BarrageLayout barrageLayout : barrageLayouts) {
            barrageLayout.setOnBarrageEndListener(this);
        }
    }

    public void startBarrage(Barrage barrage) {

        // The barrage joins the queue even when a track is free, so a free track always takes the
        // oldest waiting barrage.
        pendingBarrages.add(barrage);

        fillEmptySlots();
    }

    @Override
    public void onBarrageEnd() {
        // When no user is logged in, finished tracks are not refilled. Queued barrages keep
        // waiting until the next startBarrage call.
        if (!User.get().isLogin()) {
            return;
        }
        fillEmptySlots();
    }

    /**
     * Walks the visible tracks in order and stops after the first one it fills. Each startBarrage
     * call or end event therefore moves at most one barrage out of the queue.
     */
    private void fillEmptySlots() {
        for (BarrageLayout barrageLayout : barrageLayouts) {
            if (barrageLayout.getVisibility() != VISIBLE) {
                continue;
            }
            if (showNextIn(barrageLayout)) {
                break;
            }
        }
    }

    private boolean showNextIn(BarrageLayout barrageLayout) {

        // A track that still has a child is sliding a barrage. BarrageLayout removes its views
        // when the slide ends.
        if (barrageLayout.getChildCount() != 0) {
            return false;
        }

        Barrage barrage = getNextBarrage();

        if (barrage == null) {
            return false;
        }

        barrageLayout.showBarrage(barrage);
        return true;
    }

    private Barrage getNextBarrage() {
        List<Barrage> list = pendingBarrages;
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        // Takes from the head of the queue, which keeps first-in first-out order.
        return list.remove(0);
    }

    /**
     * 切换主播，清除与上个房间有关的停留弹幕
     */
    public void switchAnchor(int anchorId) {
        // Types 2, 4 and 6 keep running. Type 3 is cancelled only when its anchor id equals the
        // given one, and any other type is cancelled unless it is full-server. Cancelling ends the
        // animator, and its end callback clears the track and starts a refill.
        for (BarrageLayout barrageLayout : barrageLayouts) {
            Barrage barrage = barrageLayout.getBarrage();

            if (barrage == null) {
                continue;
            }

            int type = barrage.getType();

            switch (type) {
                case 2:
                case 4:
                case 6:
                    break;
                case 3:
                    if (barrage.getAnchorId() == anchorId) {
                        barrageLayout.cancelAnim();
                    }
                    break;
                default:
                    if (!barrage.isFullServer()) {
                        barrageLayout.cancelAnim();
                    }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Queued barrages are dropped when the view leaves the window. Each track cancels its own
        // animation on detach.
        pendingBarrages.clear();
        super.onDetachedFromWindow();
    }

    /**
     * 给弹幕 view 设置一个很大的宽度，让它们排成一行。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is ignored and replaced by an exact 3000px; only the height spec
        // comes from the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setOnBarrageListener(BarrageLayout.BarrageClickListener listener) {
        for (BarrageLayout barrageLayout : barrageLayouts) {
            barrageLayout.setBarrageListener(listener);
        }
    }

    /**
     * 把用不到的弹幕 View 给设置不可见
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // One track fits per 65dp of height. At 3 px per dp, a 600px-tall view gives 600 / 195 =
        // 3, so tracks 0 to 2 are visible and track 3 is hidden.
        int count = h / DensityUtil.dp2px(65f);

        for (int i = 0; i < barrageLayouts.length; i++) {

            BarrageLayout barrageLayout = barrageLayouts[i];

            final int visibility = i < count ? VISIBLE : INVISIBLE;

            if (barrageLayout.getVisibility() != visibility) {

                barrageLayout.setVisibility(visibility);

                // A track that has just become visible takes the next queued barrage right away
                // instead of waiting for the next start or end event.
                if (visibility == VISIBLE) {
                    showNextIn(barrageLayout);
                }
            }
        }
    }
}
