/*
 * Three-int countdown record for one user, holding nUseridx, nCountdown and nShowCountdown, with
 * Struct indexes 0 to 2 and Parcelable support. Each field defaults to 0.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

/**
 * 用户的倒计时数据的bean
 */

class TgMrUserCountdown(
    @field:Struct(index = 0) var nUseridx: Int=0,
    @field:Struct(index = 1) var nCountdown: Int=0,
    @field:Struct(index = 2) var nShowCountdown: Int=0
) : Parcelable {

    /**
     * This write order is the contract shared with the parcel constructor below and with the
     * Struct index order. A new field has to take the same position in all three places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nUseridx)
        parcel.writeInt(nCountdown)
        parcel.writeInt(nShowCountdown)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TgMrUserCountdown> {
            override fun createFromParcel(parcel: Parcel): TgMrUserCountdown {
                return TgMrUserCountdown(parcel)
            }

            override fun newArray(size: Int): Array<TgMrUserCountdown?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

}
