/*
 * Draw result holding cardNum and an optional BlindBoxInfo list, made Parcelable through the
 * CREATOR field that Android looks up by name.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

class BlindBoxDraw(): Parcelable {
    var cardNum = 0
    var giftList: List<BlindBoxInfo>? = null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<BlindBoxDraw> {
        override fun createFromParcel(parcel: Parcel): BlindBoxDraw? {
            // A non-zero marker, like the one writeToParcel writes, yields a default instance;
            // zero yields null.
            return if (parcel.readInt() != 0) {
                BlindBoxDraw()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<BlindBoxDraw?> = kotlin.arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BlindBoxDraw> = Creator()
    }
}
