/*
 * Parcelable holder for one nullable content string, written and read as a single string so that
 * null survives the round trip.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 房间公告信息
 */
data class RoomNotice(var content: String?) : Parcelable {
    /**
     * MyMultiRoom calls this through CREATOR after reading its own presence flag, so only the
     * content string is read here.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomNotice> {
            override fun createFromParcel(parcel: Parcel): RoomNotice {
                return RoomNotice(parcel)
            }

            override fun newArray(size: Int): Array<RoomNotice?> {
                return arrayOfNulls(size)

            }
        }
    }
}
