/*
 * Per-user gift cash total, read through Struct indices and passed between Android components as a
 * Parcelable.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.struct.Struct

class VoiceGiftCount(
    @field:Struct(index = 0)
    var userIdx: Int = 0,
    @field:Struct(index = 1)
    var cash: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userIdx)
        parcel.writeLong(cash)
    }

    companion object CREATOR : Parcelable.Creator<VoiceGiftCount> {
        override fun createFromParcel(parcel: Parcel): VoiceGiftCount {
            return VoiceGiftCount(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<VoiceGiftCount?> {
            return arrayOfNulls(size)
        }
    }
}
