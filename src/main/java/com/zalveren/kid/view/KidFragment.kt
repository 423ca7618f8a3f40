package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidManager
import com.zalveren.wanfenglive.R
import java.util.Calendar

/**
 * The home page while the teen mode is on: only the kid video page, and nothing during the
 * nightly ban (22:00 to 06:00).
 */
class KidFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): KidFragment = KidFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_kid

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked only when the view is created, not again while it stays open.
        val allowed = isContentAllowed()
        val web = view.findViewById<WebView>(R.id.kid_web)!!
        web.visibility = if (allowed) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.tv_tip)!!.visibility = if (allowed) View.GONE else View.VISIBLE
        if (allowed) {
            web.loadUrl(KidManager.videoUrl)
        }
    }

    /** False during the nightly ban. */
    fun isContentAllowed(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Device local time: hours 6 to 21 inclusive, that is 06:00 to 21:59.
        return hour in 6..21
    }
}
