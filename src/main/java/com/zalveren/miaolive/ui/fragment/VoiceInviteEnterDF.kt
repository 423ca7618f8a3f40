/*
 * Shows a centred room-invite dialog with the room picture and name, and a positive button whose
 * label counts down to automatic acceptance. newInstance stores the VoiceItem under "voiceItem",
 * and onViewCreated reads it, fills the views and starts a one-second ticker whose values drive
 * updateCountdown. Acceptance goes through EnterInviteListener.open whether the user taps or the
 * countdown runs out. setListener therefore has to be called before the user taps and before ten
 * seconds pass.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rxjava.rxlife.life
import com.zalveren.miaolive.databinding.VoiceInviteEnterDialogBinding
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class VoiceInviteEnterDF : BaseDialogFragment(), View.OnClickListener {

    private lateinit var mBinding: VoiceInviteEnterDialogBinding

    private lateinit var mListener: EnterInviteListener

    private var voiceItem: VoiceItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_voice_invite_enter, container, false)
        mBinding.clickListener = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            voiceItem = requireArguments().getParcelable("voiceItem")
            mBinding.ivRoomPic.setImage(voiceItem?.roomPic)
            mBinding.tvAnchor.text = voiceItem?.roomName
        }
        // Counts down from 10 seconds and accepts the invite automatically at zero
        val countdown = Observable.intervalRange(0, 11, 0, 1, TimeUnit.SECONDS)
        // The ticker emits 11 values, 0 through 10, the first at once and then one per second;
        // life(this) ties the subscription to this fragment's lifecycle.
        addDisposable(countdown.life(this)
                .subscribe(Consumer { aLong -> updateCountdown(aLong) }))
    }

    private fun updateCountdown(aLong: Long) {
        // Converts elapsed ticks to seconds left: tick 0 gives 10, tick 3 gives 7, and the last
        // tick, 10, gives 0.
        val countdown =  10 - aLong
        mBinding.tvPos.text = "接受($countdown)"
        // Only the final tick reaches zero; the dialog is dismissed first and the listener is
        // called after, the reverse of the order in onClick.
        if (countdown <= 0) {
            dismissAllowingStateLoss()
            mListener.open()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap here accepts before the countdown finishes; any other bound view only closes
            // the dialog below.
            R.id.tv_pos -> mListener.open()
        }
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Sizes are given in dp and converted to pixels: 232 by 214.
        applyWindowLayout(
                Gravity.CENTER, dp2px(232), dp2px(214)
        )
    }

    fun setListener(listener: EnterInviteListener) {
        this.mListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface EnterInviteListener {
        fun open()
    }

    companion object {

        @JvmStatic
        fun newInstance(voiceItem: VoiceItem): VoiceInviteEnterDF {
            val instance = VoiceInviteEnterDF()
            val bundle = Bundle()
            // The key must match the one onViewCreated reads with getParcelable.
            bundle.putParcelable("voiceItem", voiceItem)
            instance.arguments = bundle
            return instance
        }
    }

}
