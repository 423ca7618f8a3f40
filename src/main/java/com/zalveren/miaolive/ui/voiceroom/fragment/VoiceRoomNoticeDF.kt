/*
 * Shows the voice room notice as a centered dialog whose layout reads from the RoomViewModel
 * shared with the hosting activity. The view is inflated in onCreateView, bound in onViewCreated
 * and sized in onStart.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.databinding.VoiceRoomNoticeBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R

class VoiceRoomNoticeDF : BaseDialogFragment() {

    /**
     * Scoped to the activity rather than the fragment, so the dialog sees the same instance the
     * activity updates.
     */
    private val viewModel: RoomViewModel by activityViewModels()
    private lateinit var binding: VoiceRoomNoticeBinding

    companion object {
        @JvmStatic
        fun newInstance() = VoiceRoomNoticeDF()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_voice_room_notice,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The view lifecycle lets LiveData bindings stop when the view is destroyed, even if the
        // fragment object remains.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        applyWindowLayout(Gravity.CENTER, dp2px(275), dp2px(250))
    }
}
