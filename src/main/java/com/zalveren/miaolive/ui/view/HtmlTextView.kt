/*
 * Shows HTML text whose anchor links are made tappable and recoloured. setHtmlText parses the HTML
 * and wraps each URLSpan range in a ClickableSpan. A tap on that span goes to the stored listener
 * if one was given, otherwise to LinkOpener with the link's url.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.zalveren.miaolive.util.LinkOpener
import com.zalveren.wanfenglive.R

class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    AppCompatTextView(context, attributeSet) {

    /**
     * Replaced on every setHtmlText call and read only at tap time, so all links use the latest
     * listener.
     */
    private var clickListener: ((String) -> Unit)? = null

    @JvmOverloads
    fun setHtmlText(@StringRes resId: Int, listener: ((String) -> Unit)? = null) {
        setHtmlText(context.getString(resId), listener)
    }


    @JvmOverloads
    fun setHtmlText(html: String, listener: ((String) -> Unit)? = null) {
        clickListener = listener
        // Set before text so auto-linking applies to the newly assigned text.
        autoLinkMask = Linkify.ALL
        text = toSpannable(html)
        // Needed for taps on ClickableSpan ranges to reach onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun toSpannable(s: String): CharSequence {
        val spanned = Html.fromHtml(s)
        val ss = SpannableStringBuilder(spanned)
        // Each new span reuses the URLSpan's start, end and flags, so it covers exactly the same
        // characters.
        for (urlSpan in ss.getSpans(0, spanned.length, URLSpan::class.java)) {
            applyClickSpan(ss, urlSpan)
        }
        return ss
    }

    private fun applyClickSpan(builder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = builder.getSpanStart(urlSpan)
        val end = builder.getSpanEnd(urlSpan)
        val flags = builder.getSpanFlags(urlSpan)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (clickListener != null) {
                    clickListener?.invoke(urlSpan.url)
                } else {
                    LinkOpener.openUrl(context, urlSpan.url)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Colour is set after super so it overrides the default link colour while keeping
                // super's other styling.
                super.updateDrawState(ds)
                // 修改样式
                ds.color = context.resources.getColor(R.color.color_23C9FF)
            }
        }, start, end, flags)

    }

}
