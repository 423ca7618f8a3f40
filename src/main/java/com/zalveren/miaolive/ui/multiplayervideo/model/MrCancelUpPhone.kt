/*
 * Carries a room id and a user idx, laid out by Struct indices 0 and 1 and parceled in the same
 * order.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

/**
 * Both parameters default to 0, so Kotlin also generates a no-argument constructor on the JVM.
 */
class MrCancelUpPhone(@Struct(index = 0) var nRoomId: Int = 0, @Struct(index = 1) var nUserIdx: Int = 0) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nRoomId)
        parcel.writeInt(nUserIdx)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MrCancelUpPhone> {
        override fun createFromParcel(parcel: Parcel): MrCancelUpPhone {
            // Kotlin evaluates arguments left to right, so the first readInt fills nRoomId, which
            // was written first.
            return MrCancelUpPhone(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MrCancelUpPhone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MrCancelUpPhone> = Creator()
    }
}
