/*
 * Pairs an index with a status value for a video-switch message, and parcels them as two ints.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

class MrSwitchVideo(
        @Struct(index = 0)
        var nIndex: Int = 0,
        @Struct(index = 1)
        var status: Int = 0
) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // nIndex goes first and status second, and createFromParcel reads in the same
                // order. Swapping either side would silently swap the two values.
                parcel.writeInt(nIndex)
                parcel.writeInt(status)
        }

        class Creator : Parcelable.Creator<MrSwitchVideo> {
                override fun createFromParcel(source: Parcel): MrSwitchVideo {
                        return MrSwitchVideo(
                                source.readInt(),
                                source.readInt()
                        )
                }

                /**
                 * Returns an array of the requested size filled with nulls, as Parcelable.Creator
                 * expects for unparceling arrays.
                 */
                override fun newArray(size: Int): Array<MrSwitchVideo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MrSwitchVideo> = Creator()
        }
}
