/*
 * Holds a chat room's manager list for one screen. The list is fetched over HTTP on the first read
 * of getAdminList, using the selectedPosition and operateType values held at that moment, so both
 * must be set before that read. sendAdminOperation sends a socket message for one listed entry,
 * and removeAdmin drops matching entries from the held list and republishes it.
 */
package com.zalveren.miaolive.ui.multiplayervideo.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

class ChatRoomAdminViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Picks both the list request and the socket message: 0 sends 1070, and any other value sends
     * 1075 with the entry's lead field appended.
     */
    var operateType: Int = 0

    var selectedPosition: Int = 0

    // Loaded once on first access; a failed request yields an empty list.
    private val adminsLazy by lazy {
        val liveData = MutableLiveData<List<ChatRoomManagerInfo>>()
        // This block runs only once, so later changes to selectedPosition or operateType do not
        // refetch the list.
        viewModelScope.launch {
            val roomManagers =
                HttpWrapper
                    .getRoomAdmin(selectedPosition, operateType)
                    .onErrorReturnItem(ArrayList())
                    .awaitFirst()
            // Until this arrives, the LiveData's value stays null.
            liveData.postValue(roomManagers)
        }
        liveData
    }

    fun getAdminList(): MutableLiveData<List<ChatRoomManagerInfo>> {
        return adminsLazy
    }

    fun sendAdminOperation(position: Int) {
        // Out-of-range positions are ignored without sending, e.g. -1, or 3 on a three-entry list.
        if (position < 0 || position >= getAdminList().value!!.size) {
            return
        }
        getAdminList().value?.let {
            val chatRoomManagerInfo = it[position]
            if (operateType == 0) {
                BaseSocket.getInstance().sendMsg(
                    1070,
                    chatRoomManagerInfo.roomid,
                    chatRoomManagerInfo.serverId,
                    User.get().idx,
                    chatRoomManagerInfo.useridx,
                    0
                )
            } else {
                BaseSocket.getInstance().sendMsg(
                    1075,
                    chatRoomManagerInfo.roomid,
                    chatRoomManagerInfo.serverId,
                    User.get().idx,
                    chatRoomManagerInfo.useridx,
                    0,
                    chatRoomManagerInfo.lead
                )
            }
        }
    }

    fun removeAdmin(videoChatOperateAdmin: VideoChatOperateAdmin) {
        // Matching is by user id, so every entry for that user is removed, and the removal edits
        // the held list in place.
        getAdminList().value?.let {
            (it as MutableList<ChatRoomManagerInfo>).removeAll { chatRoomManagerInfo ->
                videoChatOperateAdmin.toUserIDx == chatRoomManagerInfo.useridx
            }
            // Reassigning the same list instance still notifies observers, because setting a
            // LiveData value always dispatches.
            getAdminList().value = it
        }
    }
}
