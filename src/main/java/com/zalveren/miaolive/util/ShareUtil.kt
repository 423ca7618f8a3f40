/*
 * Dispatches a share request to a social target chosen by an integer type code, and builds the
 * tagged link each target receives. share maps 1 and 2 to WeChat, 3 and 4 to QQ, 5 to a Weibo
 * activity, 6 to a Facebook activity and 7 to Line; any other code does nothing. Except for Weibo,
 * the link first goes through buildShareUrl, which appends the target's source name and a share
 * time.
 */
package com.zalveren.miaolive.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zalveren.miaolive.analytics.AppsFlyerTracker
import com.zalveren.miaolive.model.Share
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.third.auth.LineLogin
import com.zalveren.miaolive.third.share.FacebookShare
import com.zalveren.miaolive.third.share.QqShare
import com.zalveren.miaolive.third.share.WeChatShare
import com.zalveren.miaolive.ui.activity.WeiboShareActivity
import com.zalveren.wanfenglive.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date

object ShareUtil {

    fun share(activity: Activity, type: Int, share: Share, shareUrl: String) {
        val uid = User.get().idx
        when (type) {
            1, 2 -> {
                val utmSource = activity.getString(R.string.share_wx)
                WeChatShare(
                        activity,
                        buildShareUrl(shareUrl, utmSource),
                        share.user,
                        share.desc,
                        share.photo
                ).share(type - 1, 1)
            }
            5 -> {
                Intent(activity, WeiboShareActivity::class.java).apply {
                    putExtra("weibo_type", 1)
                    // Weibo receives shareUrl as given, without the sharetype and sharetime
                    // parameters.
                    putExtra("weibo_url", shareUrl)
                    putExtra("weibo_desc", share.desc)
                    activity.startActivity(this)
                }
            }
            3, 4 -> {
                val desc = share.desc
                val title = share.user
                val photo = share.photo
                val utmSource = activity.getString(R.string.share_q)
                // Code 3 calls share(0, 1) and code 4 calls share(1, 1); the QqShare arguments are
                // otherwise identical.
                if (type == 3) {
                    QqShare(activity, title, photo, buildShareUrl(shareUrl, utmSource), desc).share(0, 1)
                } else {
                    QqShare(activity, title, photo, buildShareUrl(shareUrl, utmSource), desc).share(1, 1)
                }
            }
            6 -> {
                val desc = share.desc
                val fbTitle = share.user
                val photo = share.photo
                Intent(activity, FacebookShare::class.java).apply {
                    putExtra("type", 1)
                    val utmSource = activity.getString(R.string.share_fb)
                    putExtra("share_url", buildShareUrl(shareUrl, utmSource))
                    putExtra("desc", desc)
                    putExtra("title", fbTitle)
                    putExtra("photo", photo)
                    activity.startActivity(this)
                }
            }
            // Line is used only when its package is installed; otherwise a toast is shown and
            // nothing is tracked with AppsFlyer.
            7 -> if (LineLogin.isPackageInstalled(activity, "jp.naver.line.android")) {
                val utmSource = "line"
                AppsFlyerTracker.trackShareRoom(utmSource)
                shareToLine(activity, buildShareUrl(shareUrl, utmSource))
            } else ToastUtil.showToastRes(R.string.not_line)
        }
    }

    /**
     * 添加分享数据
     *
     * @param shareUrl     分享链接
     * @param shareType    分享类型
     */
    fun buildShareUrl(shareUrl: String, shareType: String): String {
        // Parameters are appended with '&', so shareUrl is expected to already carry a query
        // string. For shareUrl "room?id=7" and shareType "line" the result is
        // "room?id=7&sharetype=line&sharetime=" followed by DateUtils.toMillis of the current
        // moment divided by 1000.
        return shareUrl + "&sharetype=" + shareType + "&sharetime=" + DateUtils.toMillis(Date(System.currentTimeMillis())) / 1000
    }

    fun shareToLine(activity: Activity, s: String?) {
        try {
            // The whole link is URL-encoded so that its '?', '&' and '=' stay inside the Line
            // message path instead of splitting it.
            val uri = "line://msg/text/" + URLEncoder.encode(s, "UTF-8")
            activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 999)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

}
