/*
 * Describes a lucky-bag event: its sender, two OpenGift records and a type code. It is flattened
 * into a Parcel by delegating to each nested class.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable

data class LuckyBag(
    val fromUser: FromUser,
    val openGift: OpenGift,
    val sendGift: OpenGift,
    val type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written inline with no null markers because every field is non-null.
        // The order must match Creator.
        fromUser.writeToParcel(parcel, 0)
        openGift.writeToParcel(parcel, 0)
        sendGift.writeToParcel(parcel, 0)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LuckyBag> {
        override fun createFromParcel(parcel: Parcel): LuckyBag {
            return LuckyBag(
                FromUser.CREATOR.createFromParcel(parcel),
                OpenGift.CREATOR.createFromParcel(parcel),
                OpenGift.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LuckyBag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyBag> = Creator()
    }
}
