/*
 * Shows a full-width dialog anchored to the top, with minimize, close and share icons, and passes
 * the tapped one to a caller-supplied CloseMoreListener. The layout's binding routes clicks to
 * onClick, which calls the matching listener method and then dismisses.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.VoiceCloseMoreBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.wanfenglive.R

class VoiceCloseMoreDF : BaseDialogFragment(), View.OnClickListener {

    private lateinit var mBinding: VoiceCloseMoreBinding
    private var listener: CloseMoreListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_voice_close_more, container, false)
        mBinding.onClickListener = this
        return mBinding.root
    }

    /**
     * Any click dismisses, even one with an unmatched id or when no listener was set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_small -> listener?.onMinimize()
            R.id.iv_close -> listener?.onClose()
            R.id.iv_share -> listener?.onShare()
        }
        dismissAllowingStateLoss()
    }

    /**
     * The listener is kept only as a plain field, so a dialog re-created by the system has no
     * listener until this is called again.
     */
    fun setListener(listener: CloseMoreListener) {
        this.listener = listener
    }

    interface CloseMoreListener {
        fun onShare()
        fun onMinimize()
        fun onClose()
    }

    override fun onStart() {
        super.onStart()
        applyWindowLayout(Gravity.TOP, WindowManager.LayoutParams.MATCH_PARENT,height)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
