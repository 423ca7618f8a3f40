/*
 * Writes app logs through the Logan library, tagging each entry with the int code of a LogType,
 * and uploads stored logs on request. Every logging method funnels into log, which passes that
 * code to Logan.w. Only logException also calls Logan.f, so logThrowable entries are not flushed
 * at once. uploadLogs gathers today's date, the flavor channel, the user id and the device brand
 * and model for Logan.s.
 */
package com.zalveren.miaolive.util

import android.os.Build
import android.util.Log
import com.dianping.logan.Logan
import com.dianping.logan.SendLogCallback
import com.zalveren.miaolive.model.User
import com.umeng.commonsdk.statistics.common.DataHelper

/**
 * Logan log 工具
 */
object LogUtil {

    private object LoganUploadCallback : SendLogCallback {
        /**
         * Only reports the outcome to logcat, decoding the body as UTF-8 and printing an empty
         * string when it is null.
         */
        override fun onLogSendCompleted(httpCode: Int, bytes: ByteArray?) {
            // 回调状态码和返回数据
            Log.d("Logan", "upload result, httpCode: $httpCode, details: ${bytes?.toString(Charsets.UTF_8) ?: ""}")
        }
    }

    /**
     * 日志上报
     */
    @JvmStatic
    fun uploadLogs() {
        val s = DateUtils.todayDate()
        val verson = "1.0.0_${AppFlavor.getChannel()}"
        val project_code = "com.zalveren.wanfenglive"
        val use_id = User.get().idx.toString()
        val id = Build.BRAND + "_" + Build.MODEL
        val date = 100.toString()
        val uploadUrl = "http://203.0.113.10:8660/logan/logan/upload.json"
        Logan.s(uploadUrl, s, project_code, use_id, id, date, verson, LoganUploadCallback)
    }

    /**
     * log 一般信息
     */
    @JvmStatic
    fun logMessage(log: String) {
        LogUtil.log(log, LogType.LOG)
    }

    /**
     * 收集错误信息, 并刷新所有日志到文件
     */
    @JvmStatic
    fun logException(log: String) {
        LogUtil.log(log, LogType.EXCEPTION)
        Logan.f() // 立即刷新所有日志到文件
    }

    /**
     * 收集错误信息
     */
    @JvmStatic
    fun logThrowable(e: Throwable) {
        LogUtil.log(DataHelper.convertExceptionToString(e), LogType.EXCEPTION)
    }

    @JvmStatic
    fun log(log: String, type: LogType) {
        Logan.w(log, type.type)
    }
}
