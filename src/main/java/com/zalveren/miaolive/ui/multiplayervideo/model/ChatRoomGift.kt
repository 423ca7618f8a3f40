/*
 * Holds one chat-room gift event carrying an SVGA gift, a lucky bag or a join-hands record, and
 * passes it between Android components as a Parcel. The type property picks the kind from
 * whichever field is set. writeToParcel and Creator must handle the three fields in the same
 * order.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.miaolive.model.SVGAGift

data class ChatRoomGift(
    val svgaGift: SVGAGift?,
    val luckyBag: LuckyBag?,
    val mrJoinHands: MrJoinHands?
) : Parcelable {

    enum class TYPE {
        GIFT, LUCK_BAG, JOIN_HANDS, NULL
    }

    /**
     * Fields are checked in a fixed priority, so a gift with both svgaGift and luckyBag set
     * reports GIFT. The result is NULL only when all three fields are null.
     */
    val type: TYPE
        get() = when {
            svgaGift != null -> {
                TYPE.GIFT
            }
            luckyBag != null -> {
                TYPE.LUCK_BAG
            }
            mrJoinHands != null -> {
                TYPE.JOIN_HANDS
            }
            else -> TYPE.NULL
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(svgaGift, flags)
        // A 1 or 0 marker comes before each optional nested object, so createFromParcel knows
        // whether to read the object back or return null.
        if (luckyBag != null) {
            parcel.writeInt(1)
            luckyBag.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (mrJoinHands != null) {
            parcel.writeInt(1)
            mrJoinHands.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatRoomGift> {
        override fun createFromParcel(parcel: Parcel): ChatRoomGift {
            return ChatRoomGift(
                parcel.readParcelable(ChatRoomGift::class.java.classLoader),
                if (parcel.readInt() != 0) LuckyBag.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) MrJoinHands.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ChatRoomGift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomGift> = Creator()
    }
}
