/*
 * Keeps one multi-user room's editable state and publishes it through a LiveData. setMultiRoom
 * must run first, because every other method reads the lateinit myMultiRoom. The notice, name and
 * countdown setters mutate that same object and republish it. sendNotice both sends and updates
 * local state, while sendRoomName only sends and updateRoomName only updates.
 */
package com.zalveren.miaolive.ui.multiplayervideo.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.miaolive.util.launchWithException
import com.zalveren.struct.StringField
import com.zalveren.wanfenglive.R
import kotlinx.coroutines.rx2.awaitFirst
import java.io.File

class MultiRoomViewModel(application: Application) : BaseViewModel(application) {
    private val multiRoomData by lazy { MutableLiveData<MyMultiRoom>() }
    private val roomNameData by lazy { MutableLiveData<String>() }
    lateinit var myMultiRoom: MyMultiRoom

    fun setMultiRoom(myMultiRoom: MyMultiRoom) {
        this.myMultiRoom = myMultiRoom
        getMultiRoomLiveData().value = myMultiRoom
    }

    fun sendNotice(notice: String) {
        val byteData = notice.toByteArray()
        // This is the UTF-8 byte count, not the character count: "hi" gives 2, and the single
        // character "é" also gives 2.
        val length = byteData.size
        BaseSocket.getInstance().sendMsg(
            1071,
            myMultiRoom.roomid,
            myMultiRoom.serverid,
            length,
            StringField(notice, length)
        )
        // If roomNotice is null, the text is not stored locally, but the message is still sent and
        // the LiveData is still republished.
        myMultiRoom.roomNotice?.content = notice
        getMultiRoomLiveData().value = myMultiRoom
    }

    fun updateRoomName(roomName: String) {
        myMultiRoom.roomName = roomName
        getMultiRoomLiveData().value = myMultiRoom
    }

    fun updateCountdown(countdown: Int) {
        myMultiRoom.countdown = countdown
        getMultiRoomLiveData().value = myMultiRoom
    }

    fun sendRoomName(roomName: String) {
        BaseSocket.getInstance().sendMsg(
            1072,
            myMultiRoom.roomid,
            myMultiRoom.serverid,
            StringField(roomName, 100),
            myMultiRoom.countdown,
            0
        )
    }

    fun uploadChatRoomImage(path: String?) {
        path ?: return
        viewModelScope.launchWithException {
            HttpWrapper.uploadChatRoomImage(myMultiRoom.roomid, File(path)).awaitFirst()
            // The toast appears only after the upload emits, and a thrown error skips it.
            ToastUtil.showToastRes(R.string.upload_success)
        }
    }

    fun getMultiRoomLiveData(): MutableLiveData<MyMultiRoom> {
        return multiRoomData
    }

    fun getRoomNameLiveData(): MutableLiveData<String> {
        return roomNameData
    }
}
