/*
 * A room notice whose Struct-annotated fields hold its length at index 2 and its text at index 3.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice
import com.zalveren.struct.Struct

class ChatRoomNotice : AbstractRoomNotice() {
    @Struct(index = 2)
    var noticeLength: Int = 0

    @Struct(index = 3, length = 0)
    override var notice: String = ""
}
