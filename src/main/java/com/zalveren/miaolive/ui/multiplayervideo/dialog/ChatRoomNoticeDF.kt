/*
 * Shows the room notice in a centred dialog whose layout reads its data straight from the
 * RoomViewModel it shares with the host activity. onCreateView inflates the layout, and
 * onViewCreated then hands the binding the view model and the view's lifecycle. onStart runs once
 * the dialog is visible and passes a 300 by 300 size, converted with dp2px, to applyWindowLayout.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.databinding.RoomNoticeBaseBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R
import kotlin.jvm.JvmStatic

/**
 *  Desc: 房间的公告
 */
class ChatRoomNoticeDF : BaseDialogFragment() {
    private lateinit var binding: RoomNoticeBaseBinding

    /**
     * activityViewModels scopes the view model to the host activity, so this dialog sees the same
     * RoomViewModel instance as the activity's other fragments.
     */
    private val roomViewModel: RoomViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance(): ChatRoomNoticeDF {
            return ChatRoomNoticeDF()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_chat_room_notice, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = roomViewModel
        // Using viewLifecycleOwner ties the binding's observation to the dialog's view, so updates
        // stop when the view is destroyed even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        applyWindowLayout(Gravity.CENTER, 300.dp2px, 300.dp2px)
    }
}
