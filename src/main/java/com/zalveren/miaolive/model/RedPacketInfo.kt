/*
 * Mutable pair of a name and an integer time value.
 */
package com.zalveren.miaolive.model

class RedPacketInfo(var name: String, var time: Int)
