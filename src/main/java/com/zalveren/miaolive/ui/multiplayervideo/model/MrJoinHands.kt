/*
 * Holds the co-host server's reply asking a user to go on mic: the anchor's ID, avatar and
 * nickname, the requesting user's ID, avatar and nickname, and an SVGA animation URL. It passes
 * between Android components as a Parcelable. The parcel carries no field names, so writeToParcel
 * and Creator.createFromParcel must keep the same field order.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

/**
 * 连麦服务器向连麦用户请求上麦回应
 * */
data class MrJoinHands(
        /**主播ID*/
        @Struct(index = 0)
        var anchorIdx: Int = 0,
        @Struct(index = 1, length = 200)
        /**主播头像*/
        var anchorPhoto: String? = null,
        @Struct(index = 2, length = 64)
        /**主播昵称*/
        var anchorNickName: String? = null,
        @Struct(index = 3)
        /**连麦用户（也就是申请上麦用户）ID*/
        var nUserIdx: Int? = null,
        @Struct(index = 4, length = 200)
        /**连麦用户（也就是申请上麦用户）头像*/
        var photo: String? = null,
        @Struct(index = 5, length = 64)
        /**连麦用户（也就是申请上麦用户）昵称*/
        var nickName: String? = null,

        /**SVGA 动画地址*/
        @Struct(index = 6, length = 200)
        var svgaUrl: String? = null,
) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * with returns the Unit from the last writeString, which matches the method's return type.
         * The string fields may be null because writeString accepts null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeInt(anchorIdx)
                writeString(anchorPhoto)
                writeString(anchorNickName)
                // 可空的 ID 先写一个是否存在的标记
                val userIdx = nUserIdx
                // For nUserIdx = 42 this writes 1 and then 42; for null it writes only 0. The
                // reader therefore consumes one or two ints for this field.
                if (userIdx != null) {
                        writeInt(1)
                        writeInt(userIdx)
                } else {
                        writeInt(0)
                }
                writeString(photo)
                writeString(nickName)
                writeString(svgaUrl)
        }

        class Creator : Parcelable.Creator<MrJoinHands> {
                override fun createFromParcel(parcel: Parcel): MrJoinHands = with(parcel) {
                        // Arguments are positional, so the read order must match both the
                        // constructor and writeToParcel. The fourth argument consumes the flag and
                        // reads the ID only when the flag is non-zero.
                        MrJoinHands(
                                readInt(),
                                readString(),
                                readString(),
                                if (readInt() != 0) readInt() else null,
                                readString(),
                                readString(),
                                readString()
                        )
                }

                override fun newArray(size: Int): Array<MrJoinHands?> = arrayOfNulls(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MrJoinHands> = Creator()
        }
}
