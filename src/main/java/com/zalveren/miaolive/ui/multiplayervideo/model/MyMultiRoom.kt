/*
 * Parcelable room record that writes its eight constructor properties to a Parcel and reads them
 * back in the same order. The nullable RoomNotice travels behind a 1 or 0 presence flag.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.miaolive.model.RoomInfo

/**
 * 房间信息
 */
data class MyMultiRoom(
    var countdown: Int,
    val lead: Int,
    var roomName: String?,
    var roomNotice: RoomNotice?,
    var roomPic: String?,
    val roomid: Int,
    val serverid: Int,
    val useridx: Int
) : RoomInfo(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 yields null and reads nothing more for the notice. Any non-zero flag
            // reads a nested RoomNotice from the bytes that follow.
            if (it != 0) return@let RoomNotice.CREATOR.createFromParcel(parcel) else return@let null
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countdown)
        parcel.writeInt(lead)
        parcel.writeString(roomName)
        // The flag must come before the notice so the parcel constructor knows whether to read
        // one. Every write here must match the reads above field for field.
        roomNotice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(roomPic)
        parcel.writeInt(roomid)
        parcel.writeInt(serverid)
        parcel.writeInt(useridx)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyMultiRoom> {
            override fun createFromParcel(parcel: Parcel): MyMultiRoom {
                return MyMultiRoom(parcel)
            }

            override fun newArray(size: Int): Array<MyMultiRoom?> {
                return arrayOfNulls(size)
            }
        }
    }
}
