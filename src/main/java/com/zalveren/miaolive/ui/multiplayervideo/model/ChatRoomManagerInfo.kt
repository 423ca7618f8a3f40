/*
 * Describes a chat-room manager that is filled from JSON through Gson and passed between
 * components as a Parcel.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatRoomManagerInfo(
    var useridx: Int, var roomid: Int, var serverId: Int,
    @SerializedName(value = "nickName", alternate = ["nickname"]) var nickName: String,
    var photo: String, var lead: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel layout: createFromParcel reads three ints, two strings
     * and an int in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(useridx)
        parcel.writeInt(roomid)
        parcel.writeInt(serverId)
        parcel.writeString(nickName)
        parcel.writeString(photo)
        parcel.writeInt(lead)
    }

    class Creator : Parcelable.Creator<ChatRoomManagerInfo> {
        override fun createFromParcel(parcel: Parcel): ChatRoomManagerInfo {
            return ChatRoomManagerInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatRoomManagerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomManagerInfo> = Creator()
    }
}
