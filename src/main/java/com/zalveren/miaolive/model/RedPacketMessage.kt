/*
 * Message laid out by @Struct in index order 0 to 5; both name strings are nullable and declare a
 * fixed length of 64.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class RedPacketMessage(
    @Struct(index = 0)
    var msgType: Int = 0,
    @Struct(index = 1)
    var anchorId: Int = 0,
    @Struct(index = 2, length = 64)
    var fromName: String? = null,
    @Struct(index = 3, length = 64)
    var winName: String? = null,
    @Struct(index = 4)
    var cash: Int = 0,
    @Struct(index = 5)
    var redId: Long = 0
)
