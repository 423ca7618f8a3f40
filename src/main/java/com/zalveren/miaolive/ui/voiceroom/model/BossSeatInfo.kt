/*
 * Boss seat display data in Struct order: show state, seat index, then the SVGA URL.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

class BossSeatInfo {
    // 显示状态
    @Struct(index = 0)
    var showState = 0

    // 当前用户房间序号，把用户身份显示在这个位置上
    @Struct(index = 1)
    var index = 0

    // SVGA 下载地址
    @Struct(index = 2)
    var svgaUrl = ""
}
