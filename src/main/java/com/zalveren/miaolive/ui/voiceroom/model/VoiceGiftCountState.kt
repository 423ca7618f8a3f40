/*
 * Holds one show-state value for the gift count display, Struct-indexed and Parcelable.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.struct.Struct

class VoiceGiftCountState(
    @field:Struct(index = 0)
    var showState: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the only parcelled value; createFromParcel reads it back with readInt, so the two
     * must stay paired.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(showState)
    }

    companion object CREATOR : Parcelable.Creator<VoiceGiftCountState> {
        override fun createFromParcel(parcel: Parcel): VoiceGiftCountState {
            return VoiceGiftCountState(parcel.readInt())
        }

        override fun newArray(size: Int): Array<VoiceGiftCountState?> {
            return arrayOfNulls(size)
        }
    }
}
