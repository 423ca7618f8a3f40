/*
 * Polls the kid-mode lock status in the background: a Timer fires every pollIntervalMillis and
 * checkKidMode queries KidApi on the main coroutine scope. The companion updates the protected
 * flag in KidManager before starting or stopping the service. The service stops itself when
 * sysSwitch is not 1 or when timeLock is 1, first calling launchAntiAddiction if an account
 * exists.
 */
package com.zalveren.kid

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.zalveren.adolescent.KidApi
import com.zalveren.adolescent.KidException
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class KidService : Service(), CoroutineScope {

    companion object {

        /**
         * Sets the protected flag before starting, and finishes the caller when it is an Activity
         * and finishActivity is true; a null context does nothing.
         */
        fun startKidService(context: Context?, finishActivity: Boolean = true) {
            context?.let {
                KidManager.instance.updateProtected(true)
                if (it is Activity && finishActivity) it.finish()
                if (KidManager.instance.isTimeLimited) {
                    Log.d("kid", "青少年模式后台服务启动")
                }
                it.startService(Intent(it, KidService::class.java))
            }

        }

        /**
         * Clears the protected flag, optionally finishes the activity, then stops the service.
         */
        fun stopKidMode(context: Context?, finishActivity: Boolean = true) {
            context?.let {
                KidManager.instance.updateProtected(false)
                if (it is Activity && finishActivity) it.finish()
                stopKidService(it)
            }
        }

        fun stopKidService(context: Context) {
            if (KidManager.instance.isTimeLimited) {
                Log.d("kid", "青少年模式后台服务停止")
            }
            context.stopService(Intent(context, KidService::class.java))
        }

        /**
         * Evaluated once, when the companion is first used: 10000 ms (10 s) if frozen then,
         * otherwise 1000*60*5 = 300000 ms (5 min); later changes to isFrozen do not affect it.
         */
        private var pollIntervalMillis =
            if (KidManager.instance.isFrozen) 10000L else 1000L * 60 * 5
    }

    private lateinit var timer: Timer
    private lateinit var task: TimerTask
    private val coroutineScope = MainScope()


    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        timer = Timer()

        task = object : TimerTask() {
            override fun run() {
                checkKidMode()
            }
        }

        // The first check comes after one full interval, not at once.
        timer.schedule(task, pollIntervalMillis, pollIntervalMillis)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope so an in-flight status check stops with the service.
        cancel()
        task.cancel()
        timer.cancel()
    }

    private fun checkKidMode() {
        // Timer calls this on its own thread; launch moves the work onto MainScope.
        launch {
            try {
                val timeLockInfo =
                    KidApi.instance.upLockStatus(3)
                // sysSwitch 1 with timeLock 1 stops the service, sysSwitch 1 with any other
                // timeLock keeps polling, and any other sysSwitch stops it.
                if (timeLockInfo.sysSwitch == 1) {
                    if (timeLockInfo.timeLock == 1) {
                        if (KidManager.instance.account != null) {
                            KidManager.instance.launchAntiAddiction(
                                this@KidService,
                                timeLockInfo.timeInterval
                            )
                        }
                        stopSelf()
                    }
                } else {
                    stopSelf()
                }
            } catch (e: KidException) {
                if (KidManager.instance.isTimeLimited) {
                    Log.d("kid", e.toString())
                }
            }
        }
    }
}
