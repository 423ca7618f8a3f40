/*
 * Runnable that hands the info's rtmpId and the UTF-8 bytes of its rtmpUrl to
 * BaseSocket.changeLiveLine.
 */
package com.zalveren.miaolive.ui.fragment

import com.zalveren.miaolive.model.ChangeCdnInfo
import com.zalveren.miaolive.net.BaseSocket

class ChangeLineTask(private val info: ChangeCdnInfo) : Runnable {

    override fun run() {
        BaseSocket.getInstance().changeLiveLine(info.rtmpId, info.rtmpUrl.toByteArray())
    }
}
