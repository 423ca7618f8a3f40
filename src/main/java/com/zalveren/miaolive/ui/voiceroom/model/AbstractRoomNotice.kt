/*
 * Shared room and server ids at Struct indices 0 and 1; subclasses override the notice text.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

abstract class AbstractRoomNotice {

    @JvmField
    @Struct(index = 0)
    var roomId = 0

    @JvmField
    @Struct(index = 1)
    var serverId = 0

    open var notice: String = ""

}
