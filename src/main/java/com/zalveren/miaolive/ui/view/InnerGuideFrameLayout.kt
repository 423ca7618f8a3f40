/*
 * An overlay layout that erases a hole shaped like a target view from what it draws itself.
 * setTargetView stores the view and a status bar height. onDraw uses those values to clear a
 * rounded rectangle at the target's screen position, shifted into this layout's coordinates. Child
 * views are drawn in dispatchDraw after onDraw, so they are not erased.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class InnerGuideFrameLayout : FrameLayout {

    var view: View? = null
    var statuHeight: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Does not invalidate, so the hole appears on the next draw.
     */
    fun setTargetView(view: View, statuHeight: Int) {
        this.view = view
        this.statuHeight = statuHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        // CLEAR makes every pixel the shape covers transparent, erasing what super.onDraw painted
        // there.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        view?.apply {
            val location = IntArray(2)
            this.getLocationOnScreen(location)
            // 屏幕坐标减去状态栏高度，得到在本布局中的位置
            val x = location[0].toFloat()
            // E.g. a target at screen y 300 with statuHeight 60 is drawn at y 240 here.
            val y = location[1].toFloat() - statuHeight
            val rectF = RectF(x, y, x + view!!.width, y + view!!.height)
            // Corner radii equal the full width and height, so the cleared shape fills the box as
            // an oval, a circle for a square target.
            canvas?.drawRoundRect(rectF, view!!.width.toFloat(), view!!.height.toFloat(), paint)

        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

}
