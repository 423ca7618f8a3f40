/*
 * A horizontal scroll row whose scroll offset alone decides how much of the trailing views shows;
 * its first child must be a ViewGroup with the content first and the menu views after it. Drags go
 * to HorizontalScrollView, but on release or cancel the snap in onTouchEvent replaces the scroll
 * view's own handling and calls openMenu or closeMenu. The listener hears every down and move
 * before the drag is handled, and each open. The open flag holds the last snap target, not the
 * live scroll position.
 */
package com.zalveren.miaolive.ui.view.RecyclerviewItemTouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to reveal a menu (the views after the first one in its single
 * child). On release it snaps open when more than half of the menu is shown, else closed.
 */
public class SlidingButtonView extends HorizontalScrollView {

    private SlidingButtonListener listener;
    private boolean canTouch = true;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    /** With touch off the row neither slides nor opens its menu. */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        // Turning touch off also scrolls the row back shut, so a disabled row never stays open.
        if (!canTouch) {
            closeMenu();
        }
    }

    /**
     * Sums the widths of children 1 to n of the content group; child 0 is the content itself and
     * is left out. It is 0 without a child, when the child is not a ViewGroup, or before layout
     * while widths are still 0. Example: menu buttons of 80 and 120 px give 200.
     */
    private int menuWidth() {
        if (getChildCount() == 0) return 0;
        View content = getChildAt(0);
        if (!(content instanceof ViewGroup)) return 0;
        ViewGroup group = (ViewGroup) content;
        int width = 0;
        for (int i = 1; i < group.getChildCount(); i++) {
            width += group.getChildAt(i).getWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch off the row never takes touches from its children, and onTouchEvent refuses
        // them too.
        if (!canTouch) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTouch) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onMenuStart(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int menu = menuWidth();
                // Example: with a 200 px menu, a release at scrollX 100 opens (100 >= 100) and one
                // at 99 closes; a menu width of 0 always closes.
                if (menu > 0 && getScrollX() >= menu / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                // Returning true without calling super skips the scroll view's own release
                // handling and fling, so only the snap scroll runs.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        smoothScrollTo(menuWidth(), 0);
        // The flag is set at once, while the smooth scroll is still running.
        open = true;
        if (listener != null) {
            listener.onMenuOpen(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public interface SlidingButtonListener {
        void onMenuOpen(View view);

        void onMenuStart(SlidingButtonView slidingButtonView);
    }
}
