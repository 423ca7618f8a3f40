/*
 * Shows a lucky-bag notice in a barrage strip. showBarrage formats the sender and gift names into
 * a string resource and colours both names. It then slides the whole layout in from the right
 * screen edge to the centre, holds it there, and slides it out past the left edge. onFinishInflate
 * must have run first, because it looks up the text view that showBarrage writes to.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R

class BarrageLuckBagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate, so showBarrage on a view not built from XML inflation throws an
     * uninitialized-property error.
     */
    private lateinit var tvLuckBagInfo: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvLuckBagInfo = findViewById<TextView>(R.id.tv_luck_bag_info)!!
    }

    fun showBarrage(barrage: LuckyBag) {
        val text = context.getString(R.string.open_luck_bag, barrage.fromUser.name, barrage.openGift.name)
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(context, R.color.color_primary_dark)
        // Colours the first fromUser.name.length characters, which cover the sender name only if
        // the formatted string starts with it.
        spannable.setSpan(ForegroundColorSpan(color), 0, barrage.fromUser.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colours the last openGift.name.length characters, so the gift name must close the
        // formatted string.
        spannable.setSpan(ForegroundColorSpan(color), text.length - barrage.openGift.name.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvLuckBagInfo.text = spannable

        // The measured text width plus 48dp of padding estimates the strip's on-screen width.
        val width = tvLuckBagInfo.paint.measureText(text) + dp2px(48)
        val x1 = resources.displayMetrics.widthPixels.toFloat()
        // Centres the strip: on a 1080px screen with a 600px strip, x2 = (1080 - 600) / 2 = 240.
        val x2 = (x1 - width) / 2
        val s1 = ObjectAnimator.ofFloat(this, "translationX", x1, x2).setDuration(500)
        // The exit slide runs after the entry slide ends, waits 2200ms, then moves a full screen
        // width past the left edge.
        val s2 = ObjectAnimator.ofFloat(this, "translationX", x2, -x1).apply {
            duration = 500
            startDelay = 2200
        }

        AnimatorSet().apply {
            play(s1).before(s2)
            start()
        }
    }
}
