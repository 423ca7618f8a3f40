/*
 * Shows a bottom sheet with three ways to start broadcasting: a voice room, the user's own live
 * room and a multi-player room. When the view is created, it requests the user's room info once
 * and keeps it in openLiveInfo. Each click handler reads that field and then dismisses the sheet.
 */
package com.zalveren.miaolive.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rxjava.rxlife.life
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment
import com.zalveren.miaolive.databinding.TypeSelectBaseBinding
import com.zalveren.miaolive.model.Anchor
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.multiplayervideo.model.OpenLiveMoudle
import com.zalveren.miaolive.util.ApiUrls
import com.zalveren.miaolive.util.AppFlavor
import com.zalveren.miaolive.util.LinkOpener
import com.zalveren.wanfenglive.R
import io.reactivex.functions.Consumer

class OpenPlayDF : BaseBottomSheetDialogFragment() {

    interface OpenPlayListener {
        fun onSelected(anchor: Anchor?)
    }

    lateinit var binding: TypeSelectBaseBinding
    /**
     * This stays null until fetchMyLiveRoom emits. A tap before then makes the voice and
     * multi-player options just dismiss, and the room option passes a null anchor.
     */
    private var openLiveInfo: OpenLiveMoudle? = null

    var listener: OpenPlayListener? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.df_open_play, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // life(this) binds the subscription to this fragment's lifecycle.
        LiveApi.fetchMyLiveRoom()
            .life(this)
            .subscribe(Consumer {
                openLiveInfo = it
            })

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.typeVoice.setOnClickListener {
            // The size of the voice room list picks the target. None opens the application page,
            // exactly one opens that room directly, and more than one (say two) opens
            // LiveRoomManagerActivity.
            openLiveInfo?.voiceRoom?.let {
                if (it.size == 0) {
                    // No voice room yet: open the application page for the current user
                    var realUrl =
                        if (AppFlavor.isOverseas2()) "https://hd.campaign.example/2020/20200927/index.html" else
                            ApiUrls.buildLiveUrl("/H5/Active/VoiceRoomApply")
                    // The current user's idx is added as the useridx query parameter on whichever
                    // base URL was chosen. Any query the URL already has is kept.
                    realUrl = Uri.parse(realUrl).buildUpon()
                        .appendQueryParameter("useridx", User.get().idx.toString()).build().toString()
                    LinkOpener.open(requireContext(), realUrl)
                } else if (it.size == 1) {
                    (it[0].run { RoomActivity.getVoiceIntent(activity, roomid, serverId, nickname, photo) }).also { intent ->
                        startActivity(
                            intent
                        )
                    }
                } else if (it.size > 1) {
                    startActivity(Intent(activity, LiveRoomManagerActivity::class.java))
                }
            }
            // This runs whether or not a room activity was started.
            dismiss()
        }

        binding.typeRoom.setOnClickListener {
            // Builds an Anchor for the user's own room from the current user's profile plus the
            // room's id, server and lianMaiStatus. Inside the inner let, "it" still means myRoom,
            // because the user is named explicitly. The with block returns this, so the Anchor
            // itself is the result, and it is null when openLiveInfo or myRoom is null.
            val anchor = openLiveInfo?.myRoom?.let {
                with(Anchor()) {
                    User.get().let { user ->
                        anchorName = user.nickname
                        bigPic = user.photo
                        smallPic = user.photo
                        userIdx = user.idx
                        starLevel = user.starAnchor.starLevel
                        roomId = it.roomid
                        serverId = it.serverId
                    }
                    lianMaiStatus = it.lianMaiStatus
                    this
                }
            }
            // When no listener is set, nothing receives the anchor.
            listener?.onSelected(anchor)
            dismiss()
        }

        binding.typeMultiply.setOnClickListener {
            // This follows the same three-way choice as the voice option. With no room, it opens
            // an introduction page without the user's idx. A single room opens through getIntent
            // with its name and picture.
            openLiveInfo?.multiRoom?.let {
                if (it.size == 0) {
                    // No multi-player room yet: open the introduction page
                    LinkOpener.open(
                        requireContext(),
                        ApiUrls.buildLiveGlUrl("/Active/2020/20200618/Index.html"),
                    )
                } else if (it.size == 1) {
                    (it[0].run { RoomActivity.getIntent(activity, roomid, serverid, roomName, roomPic) }).also { intent ->
                        startActivity(
                            intent
                        )
                    }
                } else if (it.size > 1) {
                    startActivity(Intent(activity, LiveRoomManagerActivity::class.java))
                }
            }
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
