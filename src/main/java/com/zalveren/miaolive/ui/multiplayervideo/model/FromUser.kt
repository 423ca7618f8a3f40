/*
 * Identifies the sender of an event by numeric idx and name, and can be parceled on its own or
 * nested inside LuckyBag.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable

data class FromUser(val idx: Int, val name: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idx)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FromUser> {
        override fun createFromParcel(parcel: Parcel): FromUser {
            // Reads idx and then name, matching writeToParcel. The name was written non-null, so
            // the assertion holds.
            return FromUser(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FromUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromUser> = Creator()
    }
}
