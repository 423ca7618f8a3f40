/*
 * Holds the countdown the server pushes about the on-mic user, together with four cash values
 * numbered 0 to 3, and parcels all five as ints. Both the write and read sides go in declaration
 * order, with the countdown first.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

/**
 * 连麦服务器向连麦用户推送上麦用户倒计时
 * */
class MrUpCountDown(
        /**倒计时*/
        @Struct(index = 0)
        var nCountDown: Int = 0,
        @Struct(index = 1)
        var nCash0: Int = 0,
        @Struct(index = 2)
        var nCash1: Int = 0,
        @Struct(index = 3)
        var nCash2: Int = 0,
        @Struct(index = 4)
        var nCash3: Int = 0

) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Every value is a plain int with no presence flags. A reader that skipped or
                // added one int would shift every later value.
                parcel.writeInt(nCountDown)
                parcel.writeInt(nCash0)
                parcel.writeInt(nCash1)
                parcel.writeInt(nCash2)
                parcel.writeInt(nCash3)
        }

        class Creator : Parcelable.Creator<MrUpCountDown> {
                override fun createFromParcel(source: Parcel): MrUpCountDown {
                        // Arguments are positional: the first int becomes nCountDown, and the next
                        // four fill nCash0 through nCash3 in turn.
                        return MrUpCountDown(
                                source.readInt(),
                                source.readInt(),
                                source.readInt(),
                                source.readInt(),
                                source.readInt()
                        )
                }

                override fun newArray(size: Int): Array<MrUpCountDown?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MrUpCountDown> = Creator()
        }
}
