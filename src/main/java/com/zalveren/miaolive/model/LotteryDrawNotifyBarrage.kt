/*
 * Lottery notice laid out by @Struct, where index 0 to 4 fixes field order and both strings
 * declare fixed lengths.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class LotteryDrawNotifyBarrage {
    @Struct(index = 0)
    var roomId = 0
    @Struct(index = 1)
    var anchorIdx:Int = 0
    @Struct(index = 2)
    var serverId:Int = 0
    @Struct(index = 3,length = 64)
    var name:String = ""
    @Struct(index = 4,length = 128)
    var lotteryInfo:String = ""
}
