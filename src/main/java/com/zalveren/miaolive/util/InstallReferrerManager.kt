/*
 * Opens the Play install referrer as a link the first time a never-updated install runs. start
 * builds the client and connects asynchronously; on an OK setup the listener calls readReferrer,
 * which opens an http referrer through LinkOpener, ends the connection and stores
 * play_first_open=false so later launches skip the check. referrerClient is set only in start, so
 * readReferrer depends on start having run first. Any other response code leaves the flag
 * untouched, so a later launch tries again while the app is still un-updated.
 */
package com.zalveren.miaolive.util

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zalveren.miaolive.AppHolder

object InstallReferrerManager {

    private lateinit var referrerClient: InstallReferrerClient

    fun start(context: Context) {
        if (shouldCheckReferrer()) {
            referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(ReferrerStateListener())
        }
    }

    private fun readReferrer() {
        val response = referrerClient.installReferrer
        val referrerUrl = response.installReferrer
        try {
            // Matches both "http" and "https" referrers; any other referrer is ignored.
            if (referrerUrl.startsWith("http")) {
                LinkOpener.open(AppHolder.getInstance(), referrerUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A failure to open the link is caught above, so the connection is still ended and the
        // flag still cleared.
        referrerClient.endConnection()
        KeyValueStore.putBoolean("play_first_open", false)
    }

    // An app that was never updated has identical first-install and last-update times.
    private fun isFirstInstall(): Boolean {
        val instance = AppHolder.getInstance()
        val packageManager = instance.packageManager
        val packageName = instance.packageName

        val packageInfo =
            packageManager.getPackageInfo(packageName, 0)

        return (packageInfo.firstInstallTime == packageInfo.lastUpdateTime)
    }

    private fun shouldCheckReferrer(): Boolean {
        // Both conditions must hold: after an app update, or once the flag is false, start does
        // nothing.
        return isFirstInstall() &&
                KeyValueStore.getBoolean("play_first_open", true)
    }

    class ReferrerStateListener : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    readReferrer()
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> Unit
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> Unit
                else -> {
                }
            }
        }

        override fun onInstallReferrerServiceDisconnected() {

        }
    }
}
