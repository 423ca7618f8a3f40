/*
 * A draggable sheet that follows downward finger drags and, on release, either snaps back or hands
 * off to a subclass animation. dispatchTouchEvent keeps the parent from intercepting and runs
 * onTouchEvent before the children see the event. translationY accumulates the drag, and the
 * 50-pixel release threshold picks between resetting and calling layoutAnimator.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

abstract class BottomSheetView : LinearLayout {
    private var startY = 0
    private var startX = 0
    private var deltaY = 0
    private var deltaX = 0
    var isShowing = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    /**
     * If onTouchEvent reports the event handled, it is turned into ACTION_CANCEL before children
     * get it; the parent is blocked from intercepting for every event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        if (onTouchEvent(ev)) ev?.action = MotionEvent.ACTION_CANCEL
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y.toInt()
                startX = event.x.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                deltaY = (event.y - startY).toInt()
                deltaX = (event.x - startX).toInt()
                // Only moves that keep translationY at or above 0 are applied, so the sheet never
                // rises above its rest position; e.g. translationY 10 with deltaY -15 is ignored.
                if (translationY + deltaY >= 0) {
                    translationY += deltaY
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release under 50 pixels of drag snaps back to 0 and marks the sheet as shown.
                if (translationY < 50f) {
                    translationY = 0f
                    isShowing = true
                    visibility = VISIBLE
                }
                if (translationY >= 50f) {
                    layoutAnimator()
                }
            }
        }
        // Returning false lets dispatchTouchEvent pass the event on to children unchanged.
        return false
    }

    /**
     * Called on release at 50 pixels or more; the subclass decides how the sheet leaves.
     */
    abstract fun layoutAnimator()

}
