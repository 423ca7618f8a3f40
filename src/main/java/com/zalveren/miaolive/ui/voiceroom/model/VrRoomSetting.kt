/*
 * Holds the room-settings message; @Struct index sets field order and length fixes string widths.
 * Only roomid and serverId are constructor properties, so equals, hashCode, copy and toString use
 * just those two.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

data class VrRoomSetting(
    @Struct(index = 0)
    var roomid:Int =0,
    @Struct(index = 1)
    var serverId:Int =0
) {
    @Struct(index =2 )
    var type:Int = 0 //(1房间名称2密码3是否8人房 4是否开启蜂鸣器 5是否礼物计数器)
    @Struct(index =3)
    var ret:Int = 0 //提交修改的内容值
    @Struct(index = 4,length = 64)
    var roomName:String = ""
    @Struct(index = 5,length = 8)
    var pwd:String = ""
    @Struct(index = 6)
    var guest:Int =0
    @Struct(index = 7)
    var autoPhone:Int = 0
    @Struct(index = 8)
    var giftCounter:Int =0
}
