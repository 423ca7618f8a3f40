/*
 * Shows incoming gift notifications in a stack of GiftChannelLayout rows anchored to the bottom
 * edge. For each new gift it decides whether the gift continues a combo, takes an idle row, or
 * waits in a queue. addGift feeds rows directly or appends to waitingGifts. When a row reports
 * onDismiss, showNextGift records the finished gift in recentGifts with a timestamp and gives the
 * row the next queued gift, or detaches the row if the queue is empty. Gift rains and lucky wins
 * are matched by sender, receiver and gift id against gifts on rows and in the queue, and
 * onSizeChanged sets how many rows fit.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GiftControlLayout extends FrameLayout implements GiftChannelLayout.GiftDismissListener {

    /**
     * Rows in creation order; the index also fixes the row's slot, since row i is placed i*80dp
     * above the bottom. Rows are only ever appended, and a row can stay in this list after being
     * removed from the view so it can be re-attached later.
     */
    private List<GiftChannelLayout> channelLayouts = new ArrayList<>();
    /**
     * Gifts that found no idle row, taken from the front by getNextGift and reordered on insert by
     * addGift.
     */
    private List<Gift> waitingGifts = new LinkedList<>();
    /**
     * Gifts whose display finished, each stamped with its last show time; entries older than 5000
     * ms are dropped while addGift scans them.
     */
    private List<Gift> recentGifts = new LinkedList<>();

    private GiftChannelLayout.GiftActionListener currentListener;
    private boolean anim = true;
    /**
     * Row limit; replaced in onSizeChanged by the number of rows that fit the current height.
     */
    private int maxChannels = 4;
    private int channelHeight = DensityUtil.dp2px(100.0F);

    public GiftControlLayout(@NonNull Context context) {
        this(context, null);
    }

    public GiftControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCurrentListener(GiftChannelLayout.GiftActionListener l) {
        currentListener = l;
    }

    //得到发送礼物的Layout
    private GiftChannelLayout createChannel(int toBottom) {
        // Builds a row of channelHeight anchored to the bottom and lifted by toBottom pixels. The
        // listener is copied at creation, so rows built before a later setOnCurrentListener call
        // keep the earlier listener.
        GiftChannelLayout giftChannelLayout = new GiftChannelLayout(getContext());
        giftChannelLayout.setAnim(anim);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, channelHeight);
        lp.bottomMargin = toBottom;
        lp.gravity = Gravity.BOTTOM;
        giftChannelLayout.setLayoutParams(lp);
        giftChannelLayout.setOnDismissListener(this);
        giftChannelLayout.setOnGiftListener(currentListener);
        return giftChannelLayout;
    }

    //接收到礼物的信息，显示礼物
    public void addGift(Gift newGift) {
        // Works in order: join a showing row with the same gift and stop; otherwise carry the
        // combo end number over from a dismissing row or, failing that, from a recent gift; then
        // take the first idle or new row within maxChannels; only if every row is busy, queue the
        // gift.
        List<GiftChannelLayout> showingLayouts = channelLayouts;
        //先遍历已经显示的礼物，能连击的就连击
        boolean isComboGift = false;
        boolean isDismissingSameGift = false;
        for (GiftChannelLayout layout : showingLayouts) {
            // A row only takes a combo while it is showing and not yet dismissing; the row then
            // absorbs the gift and nothing else happens.
            if (layout.isSameGift(newGift) && !layout.isDismissing() && layout.isShowing()) {
                layout.receiveSameGift(newGift);
                return;
            }
        }
        //判断要显示的礼物是否正好是快要消失的礼物，即和当前显示的礼物是同一种，那么显示最后的礼物正在Dismiss，那么就接上
        for (GiftChannelLayout layout : showingLayouts) {
            if (layout.isSameGift(newGift) && layout.isDismissing()) {
                //数量为当前的总数加上新礼物的数量
                newGift.setEndNum(layout.getCurrentGift().getEndNum() + newGift.getCount());
                isDismissingSameGift = true;
                break;
            }
        }
        //判断当前礼物是否有已经显示完的但是还没有超过5s的礼物，也就是在礼物score停留的这段时间，如果有，就接上去显示
        if (!isDismissingSameGift) {
            int index = 0;
            List<Gift> giftAtRecent = recentGifts;
            while (giftAtRecent.size() > index) {
                Gift giftPre = giftAtRecent.get(index);
                //判断最后显示的时间是否超过五秒，如果是就不会显示连击了
                if (System.currentTimeMillis() - giftPre.getLastShowTime() > 5000) {
                    // An expired entry is removed without advancing index, so the next entry
                    // slides into the same position and is checked next.
                    giftAtRecent.remove(index);
                    continue;
                }
                //如果礼物相同，那么数量就是这个礼物的数量加上上一个礼物的总数
                if (newGift.equals(giftPre)) {
                    // A matching recent gift is consumed: a previous end of 20 plus a count of 2
                    // gives an end of 22.
                    newGift.setEndNum(giftPre.getEndNum() + newGift.getCount());
                    giftAtRecent.remove(index);
                    break;
                }
                index++;
            }
        }

        //以上都不能连击，那么就接受礼物

        for (int i = 0; i < maxChannels; i++) {
            // Rows are created lazily: when slot i has no row yet, one is made, attached and used
            // at once. With four slots they sit 0, 80, 160 and 240dp above the bottom.
            if (showingLayouts.size() <= i) {
                //如果不够显示的礼物数，那么创建一条显示Layout
                GiftChannelLayout channel = createChannel(DensityUtil.dp2px(i * 80));

                addView(channel);
                showingLayouts.add(channel);
                channel.showGiftEffects(newGift);
                return;
            }
            GiftChannelLayout channel = showingLayouts.get(i);
            //如果这条礼物还没有添加到Layout中，就直接添加进Layout中
            if (channel.getParent() == null) {
                addView(channel, i);
            }

            //如果这条通道空闲，就直接显示
            if (!channel.isShowing()) {
                channel.showGiftEffects(newGift);
                return;
            }
        }
        //都不满足情况下，那么就将这个多出的礼物添加在后面
        int maxCount = waitingGifts.size();
        int senderIdx = User.get().getIdx();
        for (int j = 0; j < maxCount; j++) {
            Gift currGift = waitingGifts.get(j);
            if (currGift.equals(newGift)) {
                //相同的礼物，合并数量
                currGift.setCount(currGift.getCount() + newGift.getCount());
                currGift.setEndNum(currGift.getEndNum() + newGift.getCount());
                newGift = currGift;
                isComboGift = true;
                break;
            }
            if (currGift.getFromUserIdx() != senderIdx) {
                if (newGift.getFromUserIdx() == senderIdx) {
                    waitingGifts.add(j, newGift);
                    isComboGift = true;
                    break;
                } else if (currGift.getToUserIdx() != senderIdx && newGift.getToUserIdx() == senderIdx) {
                    //当前的礼物不是送给自己的，新礼物是送给自己的
                    waitingGifts.add(j, newGift);
                    isComboGift = true;
                    break;
                }
            }
        }

        // isComboGift means the gift was merged or inserted; only otherwise is it appended at the
        // tail.
        if (!isComboGift) {
            waitingGifts.add(newGift);
        }
    }

    public boolean hasNextGift() {
        List<Gift> gifts = waitingGifts;
        return gifts != null && gifts.size() > 0;
    }

    /**
     * Pops the head of the queue, or returns null when it is empty.
     */
    private Gift getNextGift() {
        List<Gift> gifts = waitingGifts;
        if (!hasNextGift()) {
            return null;
        }
        return gifts.remove(0);
    }

    public void addGiftRain(GiftRain rain) {
        // A rain whose gift is on a row is announced at once as a map keyed by Room.ShowGiftRain
        // on the default EventBus; otherwise it is attached to the first matching queued gift and
        // posted by showNextGift when that gift reaches a row. A rain matching neither is dropped.
        List<GiftChannelLayout> showingLayouts = channelLayouts;
        for (GiftChannelLayout layout : showingLayouts) {
            if (matchesGiftRain(rain, layout.getCurrentGift())) {
                Map<String, GiftRain> map = new HashMap<>();
                map.put(Room.ShowGiftRain, rain);
                EventBus.getDefault().post(map);
                return;
            }
        }
        for (Gift gift : waitingGifts) {
            if (matchesGiftRain(rain, gift)) {
                gift.setGiftRain(rain);
                return;
            }
        }
    }

    public void addLuckyWin(LuckyWin win) {
        // Every showing, non-dismissing row whose current gift matches shows the win; separately,
        // the first matching queued gift stores it, so one win can be both shown and stored.
        for (GiftChannelLayout layout : channelLayouts) {
            if (layout.isDismissing()) {
                continue;
            }
            if (matchesLuckyWin(win, layout.getCurrentGift())) {
                if (layout.isShowing()) {
                    layout.showLuckyWin(win);
                }
            }
        }
        for (Gift gift : waitingGifts) {
            if (matchesLuckyWin(win, gift)) {
                gift.addWins(win);
                break;
            }
        }
    }

    /**
     * A null gift, as on an idle row, never matches.
     */
    private boolean matchesLuckyWin(LuckyWin win, Gift gift) {
        if (gift == null) {
            return false;
        }
        return win.getFromUserIdx() == gift.getFromUserIdx()
                && win.getToUserIdx() == gift.getToUserIdx()
                && win.getGiftId() == gift.getGiftId();
    }

    private boolean matchesGiftRain(GiftRain rain, Gift gift) {
        return rain.getFromIdx() == gift.getFromUserIdx()
                && rain.getToIdx() == gift.getToUserIdx()
                && rain.getGiftId() == gift.getGiftId();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Rows = (height − 20dp) / 80dp, rounded down: a 340dp tall view gives 320 / 80 = 4. Rows
        // past the limit are hidden, not removed; a row made visible again that is idle and
        // detached is re-attached and given the next queued gift.
        int singleLayoutHeight = DensityUtil.dp2px(80.0F);
        int topH = DensityUtil.dp2px(20.0F);
        maxChannels = (h - topH) / singleLayoutHeight;
        List<GiftChannelLayout> showingLayouts = channelLayouts;
        for (int i = 0, curCount = showingLayouts.size(); i < curCount; i++) {
            GiftChannelLayout view = showingLayouts.get(i);
            int target = i < maxChannels ? VISIBLE : INVISIBLE;
            if (view.getVisibility() != target) {
                view.setVisibility(target);
                if (target == VISIBLE && !view.isShowing() && hasNextGift()) {
                    if (view.getParent() == null) {
                        addView(view, i);
                        showNextGift(view, null);
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss(GiftChannelLayout layout, Gift gift) {
        showNextGift(layout, gift);
    }

    private void showNextGift(GiftChannelLayout layout, Gift gift) {
        // A hidden row, beyond the current limit, is detached and not refilled, and the finished
        // gift is then not recorded as recent.
        if (layout.getVisibility() != View.VISIBLE) {
            removeView(layout);
            return;
        }
        if (gift != null) {
            List<Gift> recent = recentGifts;
            // Removing before adding moves an equal entry to the end with a fresh timestamp
            // instead of keeping two copies.
            if (recent.contains(gift)) {
                recent.remove(gift);
            }
            gift.setLastShowTime(System.currentTimeMillis());
            recent.add(gift);
        }
        Gift nextGift = getNextGift();
        if (nextGift == null) {
            // Empty queue: the row is detached but stays in channelLayouts for addGift to reuse.
            removeView(layout);
        } else {
            layout.showGiftEffects(nextGift);
            if (nextGift.getGiftRain() != null) {
                Map<String, GiftRain> map = new HashMap<>();
                map.put(Room.ShowGiftRain, nextGift.getGiftRain());
                EventBus.getDefault().post(map);
                // Clearing the rain after posting keeps it from being announced a second time.
                nextGift.setGiftRain(null);
            }
        }
    }

    public void switchRoom() {
        // Drops queued and recent gifts so none carry over to the next room, and cancels each
        // row's animation; the rows themselves are kept.
        waitingGifts.clear();
        recentGifts.clear();
        for (GiftChannelLayout item : channelLayouts) {
            item.cancelAnim();
        }
    }

    public void setAnim(boolean anim) {
        // Stored for rows created later and pushed to every existing row.
        this.anim = anim;
        for (GiftChannelLayout item : channelLayouts) {
            item.setAnim(anim);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window runs the same reset as a room switch.
        switchRoom();
    }
}
