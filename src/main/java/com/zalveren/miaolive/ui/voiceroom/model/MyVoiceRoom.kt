/*
 * Parcelable entry for one of the user's own voice rooms, built on RoomInfo; writeToParcel writes
 * the six constructor values and CREATOR reads them back in the same order.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.miaolive.model.RoomInfo

data class MyVoiceRoom(val lead: Int, var nickname: String?, var photo: String?, val roomid: Int,
                       val serverId: Int, val useridx: Int) : RoomInfo(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; nickname and photo may be
     * null, and writeString/readString carry null through.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lead)
        parcel.writeString(nickname)
        parcel.writeString(photo)
        parcel.writeInt(roomid)
        parcel.writeInt(serverId)
        parcel.writeInt(useridx)
    }

    companion object CREATOR : Parcelable.Creator<MyVoiceRoom> {
        override fun createFromParcel(parcel: Parcel): MyVoiceRoom {
            return MyVoiceRoom(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<MyVoiceRoom?> {
            return arrayOfNulls(size)
        }
    }
}
