/*
 * Carries the contribution-ranking avatars for the top four places, one string field per place,
 * and parcels them as four strings in rank order.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

/**
 *贡献榜
 * */
class MrTopPhotos(
        @Struct(index = 0, length = 200)
        /**贡献榜前四名头像*/
        var szPhoto0: String = "",
        @Struct(index = 1, length = 200)
        var szPhoto1: String = "",
        @Struct(index = 2, length = 200)
        var szPhoto2: String = "",
        @Struct(index = 3, length = 200)
        var szPhoto3: String = "",
) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Each field is a non-null String defaulting to an empty string, so all four
                // values written here are non-null.
                parcel.writeString(szPhoto0)
                parcel.writeString(szPhoto1)
                parcel.writeString(szPhoto2)
                parcel.writeString(szPhoto3)
        }

        class Creator : Parcelable.Creator<MrTopPhotos> {
                override fun createFromParcel(source: Parcel): MrTopPhotos {
                        // The !! on each read depends on those non-null writes; a null string in
                        // the parcel throws NullPointerException. Fields are read in order 0
                        // through 3, matching the write order.
                        return MrTopPhotos(
                                source.readString()!!,
                                source.readString()!!,
                                source.readString()!!,
                                source.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<MrTopPhotos?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MrTopPhotos> = Creator()
        }
}
