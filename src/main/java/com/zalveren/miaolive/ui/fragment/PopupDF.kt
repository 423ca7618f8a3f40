/*
 * Shows a full-screen dialog with the image of the Popup passed in its arguments. The image is set
 * up only when the popup has contents, and a click on it opens those contents as a link. A
 * positive cutTime also starts a one-second ticker whose observer counts down on a text view and
 * dismisses the dialog at the end. The close button dismisses it at any time.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.base.DismissListener
import com.zalveren.miaolive.model.Popup
import com.zalveren.miaolive.ui.view.PhotoView
import com.zalveren.miaolive.util.LinkOpener
import com.zalveren.wanfenglive.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PopupDF : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pv = view.findViewById<PhotoView>(R.id.view_photo_popup)!!
        val pvCounter = view.findViewById<TextView>(R.id.tv_photo_time)!!

        view.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { dismiss() }

        val popup = arguments?.getParcelable<Popup>(ARGS_POPUP)
        popup?.let {
            // With a null popup or empty contents, no image, click handler or countdown is set up,
            // and only the close button works.
            if (!popup.contents.isNullOrEmpty()) {
                pv.setOnClickListener(PopupContentClickListener(it, this, pv, pvCounter))
                pv.setImage(popup.imageUrl)
                if (popup.cutTime > 0) {
                    // interval emits 0, 1, 2 and so on, the first value one second after
                    // subscribing. lifeOnMain delivers the ticks on the main thread and binds them
                    // to the fragment's lifecycle.
                    Observable.interval(1, TimeUnit.SECONDS)
                        .lifeOnMain(this)
                        .subscribe(CountdownObserver(it, this, pv, pvCounter))
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        applyWindowLayout(Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {

        private const val ARGS_POPUP = "popup"

        @JvmStatic
        fun newInstance(popup: Popup?, listener: DismissListener): PopupDF {
            val dialogFragment = PopupDF()
            dialogFragment.arguments = Bundle().apply {
                putParcelable(ARGS_POPUP, popup)
            }
            return dialogFragment.apply { addDismissListener(listener) }
        }
    }

    class PopupContentClickListener(
        private val popup: Popup,
        private val df: PopupDF,
        private val view: PhotoView,
        private val textView: TextView
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            LinkOpener.open(df.context, popup.contents)
        }
    }

    class CountdownObserver(
        private val popup: Popup,
        private val df: PopupDF,
        private val view: PhotoView,
        private val textView: TextView,
    ) :
        Consumer<Any?> {

        /**
         * The Consumer is typed Any?, so the tick is cast through Number to get the Long count.
         */
        override fun accept(t: Any?) {
            updateCountdown((t as Number).toLong())
        }

        /**
         * With cutTime 3, ticks 0 to 3 show 3S, 2S, 1S and 0S at one to four seconds. Tick 3 also
         * dismisses the dialog.
         */
        private fun updateCountdown(time: Long) {
            textView.text = "${popup.cutTime - (time).toInt()}S"
            if (time == popup.cutTime.toLong()) df.dismiss()
        }
    }

}
