/*
 * Holder of three fields with Struct indexes 0 to 2, plus a senderName that has no Struct
 * annotation.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class RedPacketStatus(
    @Struct(index = 0) var nRedId: Long = 0,
    @Struct(index = 1) var nStatus: Int = 0,
    @Struct(index = 2) var nCash: Int = 0,
    var senderName: String = ""
)
