/*
 * Holds the server's confirmation that a co-host room was created: room and server IDs, title,
 * countdown, result code and a user ID. writeToParcel writes five ints and one string in
 * declaration order. Creator reads them back in that same order into the positional constructor.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

/**
 * 连麦服务器告诉连麦用户说创建连麦房间成功
 * */
class MrRoomSetting(
        @Struct(index = 0)
        /**所在房间*/
        var roomId: Int = 0,
        @Struct(index = 1)
        /**所在服务器*/
        var serverId: Int = 0,
        @Struct(index = 2, length = 100)
        /**房间标题*/
        var szTitle: String = "",
        @Struct(index = 3)
        /**当前要发送倒计时*/
        var nCountDown: Int = 0,
        @Struct(index = 4)
        /**错误信息 */
        var nRet: Int = 0,
        @Struct(index = 5)
        var useridx: Int = 0
) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(roomId)
                parcel.writeInt(serverId)
                // szTitle is a non-null String with an empty default, so the string written here
                // is never null. The !! on the read side relies on this.
                parcel.writeString(szTitle)
                parcel.writeInt(nCountDown)
                parcel.writeInt(nRet)
                parcel.writeInt(useridx)
        }

        class Creator : Parcelable.Creator<MrRoomSetting> {
                override fun createFromParcel(parcel: Parcel): MrRoomSetting {
                        // A parcel whose third value is a null string makes the !! throw
                        // NullPointerException instead of building an object.
                        return MrRoomSetting(
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<MrRoomSetting?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MrRoomSetting> = Creator()
        }
}
