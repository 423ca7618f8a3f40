/*
 * Keeps the state behind a voice-room settings screen. roomInfo starts an HTTP room-card fetch on
 * first read, using roomId as it is at that moment, so roomId must be set before roomInfo is first
 * touched. setRoomNotice and sendMsg push changes over the shared socket. updateRoomInfo and
 * updateRoomNotice apply changes to the cached roomInfo and reassign it so observers fire.
 * uploadPhoto posts a cover image.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.miaolive.util.launchWithException
import com.zalveren.struct.StringField
import com.zalveren.wanfenglive.R
import kotlinx.coroutines.rx2.await
import java.io.File

class VoiceRoomSettingVM(app: Application) : BaseViewModel(app) {
    /**
     * Lazy, so only the first read launches the fetch; later reads return the same LiveData
     * without refetching.
     */
    val roomInfo: MutableLiveData<ChatRoomFollowInfo?> by lazy {
        MutableLiveData<ChatRoomFollowInfo?>().apply {
            // 房间信息
            viewModelScope.launchWithException {
                value = HttpWrapper.getRoomCardInfo(roomId, 1).await()
            }
        }

    }

    /**
     * Stays 0 until a caller sets it, and is read by the lazy fetch, uploadPhoto and
     * setRoomNotice.
     */
    var roomId: Int = 0

    //上传封面
    fun uploadPhoto(path: String?) {
        // A null path returns without uploading or showing a toast.
        path ?: return
        viewModelScope.launchWithException {
            HttpWrapper.voiceRoomPicUpload(roomId, File(path)).await()
            // Reached only if the awaited upload completes without throwing.
            ToastUtil.showToastRes(R.string.upload_success)
        }
    }

    /**
     * 修改房间
     */
    fun updateRoomInfo(vrRoomSetting: VrRoomSetting) {
        // type picks the one field to apply locally. Types outside 1 to 5 do nothing, and type 2
        // only shows a toast.
        when (vrRoomSetting.type) {
            1 -> {
                // If roomInfo is still null, apply is skipped, the value stays null and no toast
                // appears. Reassigning the same object makes LiveData notify observers.
                roomInfo.value = roomInfo.value?.apply {
                    setRoomName(vrRoomSetting.roomName)
                    ToastUtil.showToastRes(R.string.change_success)
                }
            }
            2 -> {
                ToastUtil.showToastRes(R.string.change_success)
            }

            3 -> {
                roomInfo.value = roomInfo.value?.apply {
                    setIsWheat8(vrRoomSetting.guest)
                    // The toast reads the value just set, so guest 1 gives the open message and
                    // any other value gives the close message.
                    ToastUtil.showToastRes(
                        if (getIsWheat8() == 1) R.string.voice_boss_open else R.string.voice_boss_close
                    )
                }
            }
            4 -> {
                roomInfo.value = roomInfo.value?.apply {
                    setIsAuto(vrRoomSetting.autoPhone)
                    ToastUtil.showToastRes(R.string.change_success)
                }
            }
            5 -> {
                roomInfo.value = roomInfo.value?.apply {
                    setIsGiftSum(vrRoomSetting.giftCounter)
                    ToastUtil.showToastRes(
                        if (getIsGiftSum() == 1) R.string.gift_counter_open else R.string.gift_counter_close
                    )
                }
            }
        }
    }

    /**
     * 修改房间公告
     * @param chatRoomNotice
     */
    fun updateRoomNotice(chatRoomNotice: VoiceRoomNotice) {
        chatRoomNotice.apply {
            // The inner apply changes the implicit receiver to the room info, so the notice's
            // fields are copied to locals first.
            val t = title
            val c = notice
            roomInfo.value = roomInfo.value?.apply {
                roomNotice.title = t
                roomNotice.content = c
            }
        }
        // Shown even when roomInfo is null and nothing was changed.
        ToastUtil.showToastRes(R.string.change_success)
    }

    /**
     * 修改房间公告v1073
     * @param serverId
     * @param title String
     * @param content String
     */
    fun setRoomNotice(serverId: Int, title: String, content: String) {
        // The length field is the byte count, not the char count, so "你好" sends 6 and a 6-byte
        // field. The title is fixed at 64.
        val contentBytes = content.toByteArray()
        BaseSocket.getInstance()
            .sendMsg(
                1073,
                roomId,
                serverId,
                StringField(title, 64),
                contentBytes.size,
                StringField(content, contentBytes.size)
            )
    }

    /**
     * 房间设置v1074
     * @param roomSetting VrRoomSetting
     */
    fun sendMsg(roomSetting: VrRoomSetting) {
        // Arguments follow VrRoomSetting's @Struct indexes 0 to 8. The room id comes from
        // roomSetting, not from this model's roomId.
        BaseSocket.getInstance().sendMsg(
            1074,
            roomSetting.roomid,
            roomSetting.serverId,
            roomSetting.type,
            roomSetting.ret,
            StringField(roomSetting.roomName, 64),
            StringField(roomSetting.pwd, 8),
            roomSetting.guest,
            roomSetting.autoPhone,
            roomSetting.giftCounter
        )
    }
}
