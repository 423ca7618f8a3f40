/*
 * Shows a drop-down menu with three entries (voice room, own live room, multi-player room) and
 * routes each tap from the user's own-room data. Construction inflates the layout, dims the host
 * Activity window and wires the click handlers. It then requests the user's rooms from LiveApi and
 * keeps the result in moudle. Each handler branches on that data, then dismisses the popup, which
 * restores the window alpha and disposes the pending request.
 */
package com.zalveren.miaolive.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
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

class OpenLivePopup(private val mContext: Context?) : PopupWindow(mContext) {

    /**
     * Holds the latest result of fetchMyLiveRoom; it is null until that arrives, and while it is
     * null every entry only dismisses the popup.
     */
    private var moudle: OpenLiveMoudle? = null

    private var listener: OpenLiveListener? = null

    interface OpenLiveListener {
        fun openLive(myRoom: Anchor?)
    }

    fun showAsDropDownAt(parent: View) {
        showAsDropDown(parent, 0, 0)
    }

    fun getListener(): OpenLiveListener? {
        return listener
    }

    fun setListener(listener: OpenLiveListener?) {
        this.listener = listener
    }

    /**
     * Initialize
     */
    private fun setupPopup() {
        contentView = View.inflate(mContext, R.layout.pussycat_open_play_popup, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Dims the host window as soon as the popup is built, not when it is shown; the overridden
        // dismiss puts it back to full opacity.
        setWindowAlpha(true)
        // A transparent background drawable lets the wrapped content's own layout show through.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        initEvent()
    }

    private fun initEvent() {
        val llVoice = contentView.findViewById<LinearLayout>(R.id.type_voice)
        val llRoom = contentView.findViewById<LinearLayout>(R.id.type_room)
        val llMulipy = contentView.findViewById<LinearLayout>(R.id.type_mulipy)
        llVoice!!.setOnClickListener {
            moudle?.voiceRoom?.let {
                // No voice room yet: opens the apply page in a link with the user's idx added as
                // useridx; one room is entered directly; several go to the room manager screen.
                if (it.size == 0) {
                    var uri = Uri.parse(if (AppFlavor.isOverseas2()) "https://hd.streaming.example/2020/20200927/index.html" else ApiUrls.buildLiveUrl("/H5/Active/VoiceRoomApply"))
                        .buildUpon()                       //初始化Builder
                    // appendQueryParameter returns the builder, so the result is reassigned before
                    // build().
                    uri = uri.appendQueryParameter("useridx", User.get().idx.toString())
                    LinkOpener.open(mContext, uri.build().toString())
                } else if (it.size == 1) {
                    val voiceIntent = RoomActivity.getVoiceIntent(mContext, it[0].roomid, it[0].serverId, it[0].nickname, it[0].photo)
                    mContext?.startActivity(voiceIntent)
                } else if (it.size > 1) {
                    mContext?.startActivity(Intent(mContext, LiveRoomManagerActivity::class.java))

                }
            }

            dismiss()
        }
        llRoom!!.setOnClickListener {
            // The Anchor is filled from the logged-in user's profile plus the room's ids and
            // lian-mai status, so the listener gets a ready room entry; with no listener set the
            // tap only dismisses.
            moudle?.myRoom?.let {
                val loginUser = User.get()
                var rooms = Anchor()
                rooms.apply {
                    anchorName = loginUser.nickname
                    bigPic = loginUser.photo
                    smallPic = loginUser.photo
                    userIdx = loginUser.idx
                    starLevel = loginUser.starAnchor.starLevel
                    roomId = it.roomid
                    serverId = it.serverId
                    lianMaiStatus = it.lianMaiStatus
                }
                listener?.openLive(rooms)
            }
            dismiss()
        }
        llMulipy!!.setOnClickListener {
            moudle?.multiRoom?.let {
                // Same 0 / 1 / many split as the voice entry: an activity page when empty, the
                // single room directly, or the manager screen.
                if (it.size == 0) {
                    LinkOpener.open(mContext, ApiUrls.buildLiveGlUrl("/Active/2020/20200618/Index.html"))
                } else if (it.size == 1) {
                    val intent = RoomActivity.getIntent(
                            mContext,
                            it[0].roomid,
                            it[0].serverid,
                            it[0].roomName,
                            it[0].roomPic
                    )
                    mContext?.startActivity(intent)

                } else if (it.size > 1) {
                    mContext?.startActivity(Intent(mContext, LiveRoomManagerActivity::class.java))

                }
            }

            dismiss()
        }
    }

    /**
     * Set background transparency
     */
    private fun setWindowAlpha(isBack: Boolean) {
        // Requires mContext to be an Activity; any other context, or null, makes this cast throw,
        // and the constructor already calls it.
        val lp = (mContext as Activity).window.attributes
        if (isBack) {
            lp.alpha = 0.4f
        } else {
            lp.alpha = 1.0f
        }
        (mContext as Activity).window.attributes = lp
    }

    /**
     * Restores the window alpha before the popup closes, for every dismissal that goes through
     * this method, including those from the click handlers.
     */
    override fun dismiss() {
        setWindowAlpha(false)
        super.dismiss()
    }

    init {
        setupPopup()
        // Loads the user's rooms while the popup is open; taps before the reply arrives see moudle
        // as null.
        val disposable = LiveApi.fetchMyLiveRoom()
            .subscribe {
                moudle = it
            }

        // Drops the room request once the popup closes, so a late reply no longer updates moudle.
        setOnDismissListener {
            disposable?.dispose()
        }
    }
}
