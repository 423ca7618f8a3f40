package com.zalveren.miaolive.util

/**
 * Entries are tagged with these codes, not ordinals, so reordering the constants keeps the codes.
 */
enum class LogType(val type: Int) {
    /**
     * 日志类型
     */
    EXCEPTION(1),  //异常信息
    LOG(2),   //一般信息
    NETWORK(3);  //网络请求
}
