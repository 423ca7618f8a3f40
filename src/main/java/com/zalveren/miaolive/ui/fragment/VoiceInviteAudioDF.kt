/*
 * Shows a centred invite dialog that presents a room user by avatar and nickname and reports
 * acceptance through a callback. newInstance stores the RoomUser in the arguments under
 * "roomUser", and onViewCreated reads it back to fill the views. onClick hands the positive tap to
 * the AudioInviteListener and closes the dialog on every tap. setListener must be called before
 * the user can tap the positive button.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.VoiceInviteAudioDialogBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R
import com.umeng.analytics.MobclickAgent

class VoiceInviteAudioDF : BaseDialogFragment(), View.OnClickListener {

    private lateinit var mBinding: VoiceInviteAudioDialogBinding

    /**
     * Set only through setListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: AudioInviteListener

    private var roomUser: RoomUser? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_voice_invite_audio, container, false)
        mBinding.clickListener = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            // The key must match the one newInstance writes; with no arguments, roomUser stays
            // null and the avatar and text keep their layout defaults.
            roomUser = requireArguments().getParcelable("roomUser")
            mBinding.ivAvatar.setImage(roomUser?.photo)
            mBinding.ivContent.text = getString(R.string.voice_invite_audio, roomUser?.nickname)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_pos -> {
                // Only the positive button logs the Umeng event and calls open; any other bound
                // click goes straight to the dismiss below.
                MobclickAgent.onEvent(requireActivity(), "number_openwheat")
                mListener.open()
            }
        }
        // Runs after every click, so the dialog closes whichever view was tapped, after the
        // listener has run.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Sizes are given in dp and converted to pixels: 220 by 140.
        applyWindowLayout(
                Gravity.CENTER, dp2px(220), dp2px(140)
        )
    }

    fun setListener(listener: AudioInviteListener) {
        this.mListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface AudioInviteListener {
        fun open()
    }

    companion object {

        @JvmStatic
        fun newInstance(roomUser: RoomUser): VoiceInviteAudioDF {
            val instance = VoiceInviteAudioDF()
            val bundle = Bundle()
            bundle.putParcelable("roomUser", roomUser)
            instance.arguments = bundle
            return instance
        }
    }

}
