package com.zalveren.miaolive.ui.fragment

import android.graphics.Bitmap
import io.reactivex.functions.Consumer

/**
 * Lets consumers read index 0 and 1 safely. Lists already holding two or more are left unchanged.
 */
internal object BitmapPadder : Consumer<MutableList<Bitmap?>> {
    override fun accept(t: MutableList<Bitmap?>) {
        padToTwo(t)
    }

    // Fills missing entries with null so the list always holds two slots.
    private fun padToTwo(list: MutableList<Bitmap?>) {
        while (list.size < 2) {
            list.add(null)
        }
    }
}
