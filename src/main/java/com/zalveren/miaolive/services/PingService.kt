/*
 * Pings the address in the intent's "ip" extra on the IntentService worker thread and logs the
 * result. runPing runs the system ping and gathers every output line, then adds success or fail
 * from the exit code. It then passes the text to LogUtil, calls Logan.f() and uploads the logs, in
 * that order.
 */
package com.zalveren.miaolive.services

import android.app.IntentService
import android.content.Intent
import android.util.Log

import com.dianping.logan.Logan
import com.zalveren.miaolive.util.LogUtil

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 *  -c 发包的次数
 *  -w 超时
 *
 */
class PingService: IntentService("ping") {
    override fun onHandleIntent(intent: Intent?) {
        intent?.run {
            // An intent without the extra returns here without pinging.
            val ip = getStringExtra("ip") ?: return
            Log.d("开始ping", ip)
            runPing(ip)
        }
    }

    private fun runPing(ip: String) {
        try {
            val process = Runtime.getRuntime().exec("ping -c 3 -w 5 $ip")
            //打印结果
            val stringBuilder = StringBuilder()

            stringBuilder.append("开始ping $ip \n")
            // The output is read to the end before waitFor, so a full output pipe cannot hold up
            // the process before it exits.
            BufferedReader(InputStreamReader(process.inputStream)).use {
                do {
                    val line = it.readLine() ?: break
                    stringBuilder.append(line).append("\n")
                } while (true)
            }

            if (process.waitFor() == 0) {
                stringBuilder.append("success\n")
            } else {
                stringBuilder.append("fail\n")
            }

            stringBuilder.toString().apply {
                LogUtil.logMessage(this)
                Logan.f()
                LogUtil.uploadLogs()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
