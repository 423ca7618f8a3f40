/*
 * Voice room notice that extends the base ids with a title at index 2, the content's byte length
 * at 3, and the notice text at 4.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

class VoiceRoomNotice : AbstractRoomNotice() {
    //标题
    @Struct(index = 2, length = 64)
    var title: String = ""

    //公告内容的字节长度
    @Struct(index = 3)
    var contentLength = 0

    @Struct(index = 4, length = 0)
    override var notice: String = ""
}
