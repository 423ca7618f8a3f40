/*
 * Shows this image for one second each time showView is called while it is hidden, then hides it
 * again on the main thread.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TalkShowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attributeSet, defStyleAttr) {
    var disposable: Disposable? = null
    fun showView() {

        // Calls made while it is already showing are ignored and do not extend the second.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            disposable = Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                visibility = View.GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending hide so the timer does not touch a detached view.
        disposable?.dispose()
    }
}
