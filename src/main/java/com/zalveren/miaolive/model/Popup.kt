/*
 * Popup content that travels through a Parcel, so writeToParcel and Creator must keep the same
 * order: string, int, string, int.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

class Popup(
        var imageUrl: String? = null,
        var cutTime:Int = 0,
        var contents: String? = null,
        var adtype: Int = 0) : Parcelable {
    /**
     * Not written to the Parcel, so a Popup rebuilt by Creator always starts with this set to
     * true.
     */
    var isShow: Boolean = true

    /**
     * Builds an empty popup with null strings and zero numbers that carries only the given isShow
     * value.
     */
    constructor(isShow: Boolean) : this(null, 0, null, 0) {
        this.isShow = isShow
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(cutTime)
        parcel.writeString(contents)
        parcel.writeInt(adtype)
    }

    class Creator : Parcelable.Creator<Popup> {
        override fun createFromParcel(source: Parcel): Popup {
            return Popup(source.readString(), source.readInt(), source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<Popup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Popup> = Creator()
    }


}
