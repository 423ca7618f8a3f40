/*
 * Parses an emoji message from a JSON string in its constructor, copying the ids, type and pay
 * value and splitting the content into numbers; emojiSvga, count, isStatic and isPlay keep their
 * defaults.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject

class Emoji(json: String) {
    var fromIdx = 0
    var emoId = 0
    var type = 0
    var nums = IntArray(3)
    var emojiSvga: String? = null
    var paymedel = 0
    var count = 0
    var isStatic = false
    var isPlay = false

    init {
        val jsonObject = JSONObject.parseObject(json)
        // fastjson's getIntValue gives 0 for absent keys.
        fromIdx = jsonObject.getIntValue("fromIdx")
        emoId = jsonObject.getIntValue("emoId")
        type = jsonObject.getIntValue("msgType")
        paymedel = jsonObject.getIntValue("nPayMedel")
        // Content is comma-separated integers: "3,1,4" gives nums [3,1,4] and "5" gives [5,0,0];
        // nums holds three values, and a non-integer part makes toInt throw.
        if (!TextUtils.isEmpty(jsonObject.getString("content"))) {
            val data = jsonObject.getString("content")
            val strData = data.split(",".toRegex()).toTypedArray()
            for (i in strData.indices) {
                nums[i] = strData[i].toInt()
            }
        }
    }
}
