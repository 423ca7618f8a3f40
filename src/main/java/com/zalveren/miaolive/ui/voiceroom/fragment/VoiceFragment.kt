/*
 * Hosts VoiceTalkFragment and VoiceRoomFragment and routes seat taps to mic, lock or gift actions.
 * When the view is created, it reuses or adds both fragments in the activity's fragment manager,
 * tagged by their simple class names. It then wires the seat-click listener. dispatchEvent passes
 * each room event to both fragments, and onDestroy releases the gift manager that seat taps write
 * to.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.app.ui.fragment.BaseFragment
import com.zalveren.miaolive.databinding.FrameBindingBase
import com.zalveren.miaolive.manager.SendGiftByUserManager
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF
import com.zalveren.miaolive.ui.voiceroom.listener.RoomUserClickListener
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.wanfenglive.R

class VoiceFragment : BaseFragment() {
    lateinit var mBinding: FrameBindingBase
    private val viewModel : RoomViewModel by activityViewModels()
    lateinit var  voiceRoomFragment: VoiceRoomFragment
    lateinit var voiceTalkFragment: VoiceTalkFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragments()
    }

    private fun setupFragments() {
        // After a re-creation the activity's fragment manager has restored both; they are reused.
        val fm = activity?.supportFragmentManager
        val existingTalk = fm?.findFragmentByTag(VoiceTalkFragment::class.java.simpleName) as? VoiceTalkFragment
        val existingRoom = fm?.findFragmentByTag(VoiceRoomFragment::class.java.simpleName) as? VoiceRoomFragment
        voiceRoomFragment = existingRoom ?: VoiceRoomFragment.showUserIndex(User.get().idx)
        voiceTalkFragment = existingTalk ?: VoiceTalkFragment.newInstance()

        // Only missing fragments are added, so a restored one is never added twice, and the room
        // fragment goes into the same container after the talk fragment.
        val transaction = fm?.beginTransaction()
        if (existingTalk == null) transaction?.add(
            R.id.voice_room_container,
            voiceTalkFragment,
            VoiceTalkFragment::class.java.simpleName
        )
        if (existingRoom == null) transaction?.add(
            R.id.voice_room_container,
            voiceRoomFragment,
            VoiceRoomFragment::class.java.simpleName
        )
        // commit() runs later, but the listener is set on the fragment instance itself, so it can
        // be bound right away.
        transaction?.commit()

        bindTalkFragmentListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        SendGiftByUserManager.release()
    }

    /**
     * Both targets are lateinit, so a call before onViewCreated throws.
     */
    fun dispatchEvent(what: Int, obj: Any?) {
        voiceRoomFragment.onEvent2(what,obj)
        voiceTalkFragment.handleMessage(what, obj)
    }

    fun bindTalkFragmentListener() {
        voiceTalkFragment.setSeatClickListener(object : RoomUserClickListener {
            override fun onUserClick(user: RoomUser, position: Int) {
                // idx 0 marks an empty seat. A manager unlocks a locked seat with message 31027
                // (seat position, 0) or opens ChatRoomBottomDF for an open one. Other users get a
                // toast for a locked seat, or else send a seat request for that position.
                if (user.idx == 0) {
                    //没有人，点击上下麦。
                    if (User.get().isManagerVoiceNoSuper) {
                        if (user.isLock) {
                            // unlock the seat
                            BaseSocket.getInstance().sendMsg(31027,position,0)
                        } else {
                            ChatRoomBottomDF.newInstance(user.idx,null,position)
                                .showIfNotShowing(childFragmentManager)
                        }
                    } else {
                        if (user.isLock) {
                            ToastUtil.showToastText("麦位已锁，请选择其他麦位！")
                        } else {
                            //没有被锁
                            voiceTalkFragment.sendSeatRequest(position)
                        }
                    }
                } else {
                    // An occupied seat becomes the gift target first, and only then is the gift
                    // panel shown.
                    SendGiftByUserManager.getInstance().setSelectedUser(user)
                    voiceRoomFragment.onGiftPanelShow()
                }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
