/*
 * ViewPager that changes only the child scroll check and the default animation of the one-argument
 * page change.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zalveren.miaolive.ui.view.viewpager2banner.HomeItemBanner

/**
 * 横幅子视图不拦截翻页滑动，切换页面不带动画
 */
class HomeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Reporting a banner as not scrollable makes the pager keep horizontal swipes started on
        // it.
        if (v is HomeItemBanner) {
            return false
        }
        return super.canScroll(v, checkV, dx, x, y)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    /**
     * The one-argument form always jumps without animation; the two-argument overload passes
     * smoothScroll through.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

}
