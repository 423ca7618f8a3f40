/*
 * Three-int record of nRoomId, nRoomType and nGiftId, annotated with Struct indexes 0 to 2 and
 * parcelled in that same order. Every field defaults to 0.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

class TgMrRoomInfo(
    @field:Struct(index = 0) var nRoomId: Int=0,
    @field:Struct(index = 1) var nRoomType: Int=0,
    @field:Struct(index = 2) var nGiftId: Int=0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nRoomId)
        parcel.writeInt(nRoomType)
        parcel.writeInt(nGiftId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TgMrRoomInfo> {
            override fun createFromParcel(parcel: Parcel): TgMrRoomInfo {
                return TgMrRoomInfo(parcel)
            }

            override fun newArray(size: Int): Array<TgMrRoomInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The three reads mirror writeToParcel. All are plain ints, so a mismatched order would not
     * fail but would silently put, say, the gift id into nRoomType.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

}
