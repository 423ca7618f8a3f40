package com.zalveren.miaolive.util

import android.view.View

/*
 * Call forms used beside the extensions in ViewExtKt.kt: dp2px(8), 8.dp2px and
 * setVisible(view, true).
 */

/**
 * dp to px, rounded; any Number is converted to Float first.
 */
fun dp2px(dp: Number): Int = DensityUtil.dp2px(dp.toFloat())

/**
 * Property form, e.g. 8.dp2px; it is computed again on each read.
 */
val Number.dp2px: Int
    get() = DensityUtil.dp2px(toFloat())

/**
 * VISIBLE or GONE, like View.setVisible.
 */
fun setVisible(view: View, visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
