/*
 * Record laid out by @Struct in index order 0 to 4, with cNickName at length 64, and also
 * Serializable for Java serialization.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

import java.io.Serializable

class RedPacketOpen(
    @Struct(index = 0)
    var nRedId: Long = 0,
    @Struct(index = 1)
    var nUserIdx: Int = 0,
    @Struct(index = 2)
    var nAnchorIdx: Int = 0,
    @Struct(index = 3)
    var nCash: Int = 0,
    @Struct(index = 4, length = 64)
    var cNickName: String = ""
) : Serializable
