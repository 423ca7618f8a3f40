/*
 * Groups one LuckResult summary with a list of MemberLuck entries; every nested field has a
 * default, so both nested classes can be built empty.
 */
package com.zalveren.miaolive.model

class RedPacketLuck(var result: LuckResult, var list: List<MemberLuck>) {

    class LuckResult(var id: Int = 0, var redCount: Int = 0, var redCash: Int = 0, var remainNum: Int = 0)

    class MemberLuck(var total: Int = 0, var useridx: Long = 0, var myname: String = "", var level: Int = 0, var grade: Int = 0, var smallpic: String = "", var bigpic: String = "", var isHeat: Boolean = false)

}
