/*
 * Carries the disconnect countdown that the co-host server pushes to a user, and parcels it as a
 * single int.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

/**
 * 连麦服务器向连麦用户回复断线倒计时通知
 * */
class MrReCountDown(
        /**倒计时*/
        @Struct(index = 0)
        var nCountDown: Int = 0
) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(nCountDown)
        }

        class Creator : Parcelable.Creator<MrReCountDown> {
                override fun createFromParcel(parcel: Parcel): MrReCountDown {
                        // Reads back the one int that writeToParcel wrote; the class holds no
                        // other state, so nothing else is read.
                        return MrReCountDown(parcel.readInt())
                }

                override fun newArray(size: Int): Array<MrReCountDown?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MrReCountDown> = Creator()
        }
}
