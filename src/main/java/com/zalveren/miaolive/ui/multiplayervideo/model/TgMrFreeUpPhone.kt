/*
 * Two-int record, nUseridx then nCount, carrying Struct indexes 0 and 1 and Parcelable support.
 * Both fields default to 0, so it can be built without arguments.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

class TgMrFreeUpPhone(
    @field:Struct(index = 0) var nUseridx: Int=0,
    @field:Struct(index = 1) var nCount: Int=0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nUseridx)
        parcel.writeInt(nCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TgMrFreeUpPhone> {
            override fun createFromParcel(parcel: Parcel): TgMrFreeUpPhone {
                return TgMrFreeUpPhone(parcel)
            }

            override fun newArray(size: Int): Array<TgMrFreeUpPhone?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes, which also matches Struct index order 0 then 1.
     * Swapping the order on either side would exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

}
