/*
 * Admin invitation record: sender and receiver ids, two 64-length name fields, then led and op, in
 * Struct order.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

class VoiceAdminInvite {
    @Struct(index = 0)
    var fromUserid = 0

    @Struct(index = 1)
    var toUserid = 0

    @Struct(index = 2, length = 64)
    var fromNickName = ""

    @Struct(index = 3, length = 64)
    var serverName = ""

    @Struct(index = 4)
    var led = 0

    @Struct(index = 5)
    var op = 0
}
