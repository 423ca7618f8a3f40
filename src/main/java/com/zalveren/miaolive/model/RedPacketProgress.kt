/*
 * Serializable holder of eight fields ordered by Struct index 0 to 7; the two strings carry
 * lengths 64 and 256, and the numeric fields default to zero.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

import java.io.Serializable

class RedPacketProgress(
    @Struct(index = 0) var nRedId: Long = 0,
    @Struct(index = 1) var nUserIdx: Int = 0,
    @Struct(index = 2) var nCondition: Int = 0,
    @Struct(index = 3) var nAnChorIdx: Int = 0,
    @Struct(index = 4) var nTime: Int = 0,
    @Struct(index = 5) var nDuration: Int = 0,
    @Struct(index = 6, length = 64) var nNickName: String = "",
    @Struct(index = 7, length = 256) var nPhoto: String = ""
) : Serializable
