/*
 * View model for a voice room, built on VideoChatRoom: it exposes LiveData streams for mute, mic,
 * local and remote voice, notice and red packet events, and keeps the inherited anchor list in
 * step with seat updates. Lookups and updates match seats by nIndex.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatRoom
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic

class RoomViewModel(application: Application) : VideoChatRoom(application) {

    val muteRoomVoiceLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val muteLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val isUpLiveDataVoice: MutableLiveData<VoiceUpMic> by lazy { MutableLiveData<VoiceUpMic>() }

    val enableLocalVoice: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val enableRemoteUserMicVoice: MutableLiveData<VideoChatSwitchAudio> by lazy { MutableLiveData<VideoChatSwitchAudio>() }

    /**
     * Unlike the lazy streams, this one is created at construction and is a var, so observers must
     * attach again if it is replaced.
     */
    var voiceNoticeLiveData = MutableLiveData<VoiceRoomNotice>()

    val redPacketLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Scans the list for the first seat whose nIndex equals phoneNo; returns null when none
     * matches.
     */
    fun getAnchorWithPhoneNo(phoneNo: Int): RoomUser? {
        for (roomUser in getAnchorList()) {
            if (roomUser.nIndex == phoneNo) {
                return roomUser
            }
        }
        return null
    }

    fun updateAnchorList(user: RoomUser) {
        if (anchorList == null) {
            anchorList = ArrayList()
        }
        // A talking user replaces the seat entry whole; otherwise a new RoomUser keeps only the
        // seat index, lock, audio and boss fields.
        if (user.isTalk) {
            replaceRoomUser(user)
        } else {
            val roomUser = RoomUser(user.nIndex, user.isLock, user.isAudioOn, user.bossStatus, user.bossSvgaUrl, user.bossIndex)
            replaceRoomUser(roomUser)
        }
    }

    /**
     * Only overwrites an existing seat with the same nIndex; an unknown index, or a list that was
     * just created empty, leaves the list unchanged.
     */
    private fun replaceRoomUser(user: RoomUser) {
        val index = anchorList.indexOfFirst { it.nIndex == user.nIndex }
        if (index != -1) {
            anchorList[index] = user
        }
    }
}
