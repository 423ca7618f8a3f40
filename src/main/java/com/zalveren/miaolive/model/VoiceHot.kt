/*
 * Holds two VoiceItem lists plus totalPage and pageSize; none of the four has a default.
 */
package com.zalveren.miaolive.model

import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem

class VoiceHot(

        var result: List<VoiceItem>,
        var totalPage: Int,
        var pageSize: Int,
        var listOne:List<VoiceItem>
)
