/*
 * Shows and removes an ongoing debug notification that displays the test server address and opens
 * MiaoDebugActivity when tapped. toggleNotification is the entry point. Enabling it first makes
 * sure the "DEBUG" channel exists on Android O and later, then builds and posts the notification
 * under id -100. Disabling it cancels that same id. The channel has to exist before posting on O
 * and later, which is why createChannel runs before postNotification. Any exception while building
 * or posting is only printed and not rethrown.
 */
package com.zalveren.miaolive.ui.debug

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalveren.wanfenglive.R

object DebugNotifier {
    private fun showNotification(context: Context) {
        createChannel(context)
        postNotification(context)
    }

    @JvmStatic
    fun toggleNotification(enabled: Boolean, context: Context) {
        if (enabled) {
            showNotification(context)
        } else {
            // Uses the same id, -100, that postNotification posts under, so this removes exactly
            // that notification. If nothing is showing, the call has no effect.
            NotificationManagerCompat.from(context).cancel(-100)
        }
    }

    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var mChannel = notificationManager.getNotificationChannel(/* id = */ "DEBUG")
            // The channel is created only the first time. An existing "DEBUG" channel keeps the
            // settings it already has.
            if (mChannel == null) {
                mChannel = NotificationChannel("DEBUG", "DEBUG", NotificationManager.IMPORTANCE_DEFAULT)
                mChannel.description = "miaolive tester"
                mChannel.enableVibration(true)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    private fun postNotification(context: Context) {
        try {
            val attributes =
                NotificationCompat.Builder(context, "DEBUG")
            val pendingIntent: PendingIntent
            val intent = Intent(/* packageContext = */ context, /* cls = */ MiaoDebugActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT means each repost updates the same
            // PendingIntent rather than adding another one.
            pendingIntent = PendingIntent.getActivity(
                /* context = */ context,
                /* requestCode = */ 0,
                /* intent = */ intent,
                /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT
            )
            val icon = BitmapFactory.decodeResource(
                /* res = */ context.resources,
                /* id = */ R.drawable.push
            )
            attributes
                .setContentIntent( /* contentIntent = */ pendingIntent)
                .setLargeIcon(icon)
                .setContentTitle("Tester模式")
                .setSmallIcon(R.drawable.push_small)
                .setContentText(MiaoDebugFragment.testIp + "/" + MiaoDebugFragment.testPort)
                .setPriority( /* priority = */2)
                .setWhen(System.currentTimeMillis())
            val notification = attributes.build()
            // Assigning the flag replaces any flags the builder set, and keeps the notification
            // from being removed by clear-all.
            notification.flags = Notification.FLAG_NO_CLEAR
            // Posting under a fixed id replaces an earlier debug notification instead of stacking
            // a second one.
            NotificationManagerCompat.from(context).notify(-100, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
