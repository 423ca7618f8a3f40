/*
 * Shows a tip before the user takes a mic seat, in one of two modes chosen by the "type" argument.
 * Type 0 shows the free-count or requirement text with a "上麦" button. Type 1 shows the
 * remaining-time text with a "送礼" button and a taller window. Button taps go to
 * OnFreeUpMicClickListener, and the dialog cannot be closed by the back key or an outside touch.
 * setRemainingTime must be called before the view is created for its value to appear, and
 * showTimeText works only once the view exists.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.zalveren.miaolive.databinding.CloseDialogBaseBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class FreeUpMicTipDF() :
    BaseDialogFragment() {

    // The type is kept in the arguments, so a dialog that the framework re-creates keeps it.
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Falls back to 0 when no arguments are present, so an instance built with the no-argument
     * constructor acts as type 0.
     */
    val type: Int get() = arguments?.getInt("type") ?: 0

    companion object {

        @JvmStatic
        fun newInstance(type: Int): FreeUpMicTipDF {
            return FreeUpMicTipDF(type)
        }

        @JvmStatic
        fun newDefaultInstance(): FreeUpMicTipDF {
            return FreeUpMicTipDF(0);
        }
    }

    private var activity: FragmentActivity? = null

    private lateinit var room: RoomViewModel
    private lateinit var mbinding: CloseDialogBaseBinding
    /**
     * The listener is not kept in the arguments, so after the framework re-creates the dialog it
     * is null and button taps do nothing until it is set again.
     */
    private var clickListener: OnFreeUpMicClickListener? = null

    /**
     * Read only in onViewCreated, so changing it later does not update the text; showTimeText does
     * that instead.
     */
    private var remainingTime: Long = 0

    fun setClickListener(iFreeUpMicTipDFonClickListener: OnFreeUpMicClickListener) {
        clickListener = iFreeUpMicTipDFonClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) true else false
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mbinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_free_up,
            container, false
        )
        return mbinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        room = getViewModel(RoomViewModel::class.java)

        if (type == 0) {
            // A negative freeCount matches neither branch, which leaves the layout's default text
            // and button label in place.
            when {
                room.freeCount > 0 -> {
                    mbinding.text.text = Html.fromHtml(
                        resources.getString(
                            R.string.free_up_text,
                            room.freeCount
                        )
                    )
                    mbinding.bt.text = "上麦"
                }
                room.freeCount == 0 -> {
                    mbinding.text.text = Html.fromHtml(
                        resources.getString(R.string.up_mic_need_text)
                    )
                    mbinding.bt.text = "上麦"
                }
            }
        } else {
            // Every type other than 0 lands here; for example, a remainingTime of 15 is formatted
            // as "15s" inside up_mic_need_time_text.
            mbinding.text.text = Html.fromHtml(
                    resources.getString(
                            R.string.up_mic_need_time_text,
                            "${remainingTime}s"
                    )
            )
            mbinding.bt.text = "送礼"

        }
        setupButtons()
    }

    private fun setupButtons() {
        mbinding.bt.setOnClickListener {
            // Only type 1 calls the secondary action; all other types call the primary one.
            if (type == 1) {
                clickListener?.onSecondaryAction()
            } else {
                clickListener?.onPrimaryAction()
            }
        }
        // The close image is the only way out, since back and outside touches are blocked, and it
        // dismisses without telling the listener.
        mbinding.closeImage.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        if (type == 1) {
            applyWindowLayout(Gravity.CENTER, 270.dp2px, 190.dp2px)
        } else {
            applyWindowLayout(Gravity.CENTER, 270.dp2px, 170.dp2px)
        }
    }

    fun showTimeText(time: Long) {
        // mbinding is lateinit, so calling this before onCreateView throws; it also leaves
        // remainingTime unchanged.
        mbinding.text.text = Html.fromHtml(
                resources.getString(
                        R.string.up_mic_need_time_text,
                        "${time}s"
                )
        )
    }

    fun setRemainingTime(time: Long) {
        remainingTime = time
    }

    interface OnFreeUpMicClickListener {
        fun onPrimaryAction()

        fun onSecondaryAction()
    }
}
