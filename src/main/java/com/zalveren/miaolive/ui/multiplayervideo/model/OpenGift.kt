/*
 * Parcelable gift entry whose three non-null fields are written and read back in the order
 * giftCartoon, id, name.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 房间开放的礼物信息
 */
data class OpenGift(val giftCartoon: String, val id: Int, val name: String) : Parcelable {
    /**
     * Reads follow the order of writeToParcel. A null string in the parcel makes the !! throw a
     * NullPointerException instead of building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(giftCartoon)
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenGift> {
            override fun createFromParcel(parcel: Parcel): OpenGift {
                return OpenGift(parcel)
            }

            override fun newArray(size: Int): Array<OpenGift?> {
                return arrayOfNulls(size)
            }
        }
    }
}
