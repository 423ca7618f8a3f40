/*
 * A dialog with confirm and cancel buttons, sized to 300×200 dp and centered. Each click forwards
 * to the listener given through setListener and then dismisses the dialog, whichever button was
 * pressed.
 */
package com.zalveren.page

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zalveren.wanfenglive.R
import com.zalveren.page.base.BaseDialogFragment

class ApplyPositionDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var positionButton: TextView? = null
    private var negativeButton: TextView? = null

    /**
     * Stays null unless setListener is called; the buttons then only dismiss the dialog.
     */
    private var listener: ApplyPositionListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_position_apply

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        positionButton = view.findViewById(R.id.btn_position)
        negativeButton = view.findViewById(R.id.btn_negative)

        positionButton?.setOnClickListener(this)
        negativeButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_position -> listener?.onConfirm()
            R.id.btn_negative -> listener?.onCancel()
        }
        // Also runs for clicks on views other than the two buttons; allowing state loss lets the
        // dismissal go through even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    fun setListener(listener: ApplyPositionListener) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, so the size and gravity are set again each time the dialog starts.
        setWindowLayout(Gravity.CENTER, dpToPx(300f), dpToPx(200f))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
