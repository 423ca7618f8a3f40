/*
 * Parcelable seat record pairing a RoomUser with position, size, a talking value, selection state
 * and a SeatType. A second constructor builds a DOWN seat with zero position and size. Every field
 * is a var.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.miaolive.model.RoomUser

/**
 * 在音视频房间中每一个麦位的信息bean
 */
data class VideoChatSeatInfo(
    var user: RoomUser,
    var xLocation: Int,
    var yLocation: Int,
    var width: Int,
    var height: Int,
    var isTalking: Int,
    var selected: Boolean,
    var type: SeatType
) : Parcelable {
    /**
     * 麦位的类型（已在上麦、已下麦、没有摄像头）
     */
    enum class SeatType {
        UP, DOWN, NO_CAMERA;
    }

    /**
     * Computed from user on each read, so it follows whichever RoomUser is currently assigned.
     */
    val idx: Int
        get() = user.idx


    constructor(parcel: Parcel) : this(
        parcel.readParcelable<RoomUser>(VideoChatSeatInfo::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        SeatType.valueOf(parcel.readString()!!)
    ) {
    }

    /**
     * 以默认位置和已下麦状态创建麦位
     */
    constructor(roomUser: RoomUser) : this(roomUser, 0, 0, 0, 0, 0, false, SeatType.DOWN) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeInt(xLocation)
        parcel.writeInt(yLocation)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(isTalking)
        // Stored as 1 or 0; the parcel constructor turns any non-zero int back into true.
        parcel.writeInt(if (selected) 1 else 0)
        // The type travels as its enum name. A name other than UP, DOWN or NO_CAMERA makes
        // SeatType.valueOf in the parcel constructor throw IllegalArgumentException.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoChatSeatInfo> {
            override fun createFromParcel(parcel: Parcel): VideoChatSeatInfo {
                return VideoChatSeatInfo(parcel)
            }

            override fun newArray(size: Int): Array<VideoChatSeatInfo?> {
                return arrayOfNulls(size)
            }
        }
    }


}
