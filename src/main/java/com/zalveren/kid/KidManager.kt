/*
 * Keeps process-wide youth-mode state for one logged-in account and opens a host activity on
 * either the entry screen or the anti-addiction screen. login stores the account and host class,
 * then fetches the status flags in the background. showTipIfNeeded reads those flags and does one
 * of three things: it launches the anti-addiction screen, starts KidService, or shows a tip dialog
 * at most once per day. The launched host calls attachView with its intent, and attachView reads
 * the type and timeInterval extras to add the matching fragment. updateProtected changes the
 * protected flag and notifies the registered listeners.
 */
package com.zalveren.kid

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.mmkv.MMKV
import com.zalveren.adolescent.KidApi
import com.zalveren.adolescent.KidException
import com.zalveren.base.BaseDialogFragment
import com.zalveren.kid.view.EnterKidFragment
import com.zalveren.kid.view.KidAntiAddictionFragment
import com.zalveren.kid.view.KidFragmentHost
import com.zalveren.kid.view.KidIsProtectedFragment
import com.zalveren.kid.view.KidTipDF
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object KidManager {

    /** Java and Kotlin callers reach this object as KidManager.instance or KidManager.Companion. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    /**
     * Held weakly so the host is not kept alive here. The fragment helpers and canStartIntent skip
     * their work once the reference is cleared.
     */
    private var kidViewRef: WeakReference<KidFragmentHost>? = null
    /**
     * Set in login together with account. Every launch path checks account first, so this is only
     * read after login has set it.
     */
    private lateinit var iKidClass: Class<out Activity>
    var kidFragmentLayout: Int = -1
        private set

    var isProtected = false
        private set
    var isTimeLimited = false
    private var timeInterval: Int = 0
    private var kidStatus: Int = 0
    private var needsReminder: Boolean = false
    var account: KidConfig? = null
        private set

    val cachedValue1: Int? = null
    val cachedValue2: Int? = null
    val videoUrl = "https://www.videoapp.example/html/video/index.html"
    var isFrozen = false

    /** Call form of [isProtected] for Kotlin callers. */
    @JvmName("isProtectedNow")
    fun isProtected(): Boolean = isProtected

    /** Colour resource for the tip dialog's confirm text; null keeps the layout's colour. */
    fun getThemeColor(): Int? = null

    fun <T> login(
        platform: Int,
        platformName: String,
        userId: String,
        email: String,
        clazz: Class<T>
    ) where T : Activity, T : KidFragmentHost {
        // The account and host class are set before the network call, so launches work even if the
        // status fetch later fails.
        account = KidConfig(platform, platformName, userId, email)
        iKidClass = clazz

        GlobalScope.launch {
            try {
                // Runs on GlobalScope, so a showTipIfNeeded call made before this returns still
                // sees the previous flag values.
                val config = KidApi.instance.getUserStatus()
                kidStatus = config.sysSwitch
                if (kidStatus == 1) {
                    // The lock fields change only when the switch is 1. Otherwise they keep
                    // whatever an earlier login set.
                    isProtected = config.lockStatus == 1
                    needsReminder = config.timeLock == 1
                    timeInterval = config.timeInterval
                }
            } catch (e: KidException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fire-and-forget: a KidException is only printed, and the caller is never told the outcome.
     */
    fun reportUser(platform: Int, userId: String) {
        GlobalScope.launch {
            try {
                KidApi.instance.deleteAdol(platform, userId)
            } catch (e: KidException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Only the account is cleared. This stops launches and tips, but the protection flags keep
     * their values.
     */
    fun logout(context: Context) {
        account = null
        KidService.stopKidService(context)
    }


    fun showTipIfNeeded(
        context: Context,
        fragmentManager: FragmentManager,
        listener: BaseDialogFragment.OnDismissListener?
    ): Boolean {
        // Returns true only when the tip dialog is shown. For example, with the switch on,
        // isProtected true, timeInterval 0 and no reminder, the service starts and the method
        // returns false.
        if (kidStatus == 1 && account != null) {
            if (isProtected) {
                if (timeInterval == 1 || needsReminder) {
                    launchAntiAddiction(context, timeInterval)
                } else {
                    KidService.startKidService(context, false)
                }
            } else {
                val tipTime =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                // The day string is stored right after the dialog is shown, so a second call on
                // the same day finds a match and shows nothing.
                if (tipTime != MMKV.defaultMMKV().getString("tg_kid_time", "")) {
                    val tipDialog = KidTipDF.create()
                    tipDialog.setDismissListener(listener)
                    tipDialog.showIfAbsent(fragmentManager)
                    MMKV.defaultMMKV().putString("tg_kid_time", tipTime).apply()
                    return true
                }
            }
        }
        return false
    }


    fun launchKidActivity(context: Context) {
        if (account != null) {
            startKidActivity(context, 0, 0)
        }
    }

    fun launchAntiAddiction(context: Context, timeInterval: Int) {
        if (account != null) {
            startKidActivity(context, 1, timeInterval)
        }
    }

    /**
     * The type extra is 0 for the entry screen and 1 for anti-addiction. attachView reads the same
     * two extra keys.
     */
    private fun startKidActivity(context: Context, type: Int, timeInterval: Int) {
        val intent = Intent(context, iKidClass)
        intent.putExtra("type", type)
        intent.putExtra("timeInterval", timeInterval)
        if (type == 1) {
            // Only type 1 adds FLAG_ACTIVITY_NEW_TASK, so type 0 launches need an Activity
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    fun attachView(intent: Intent, iKid: KidFragmentHost) {
        kidViewRef = WeakReference(iKid)
        kidFragmentLayout = iKid.kidFragmentLayout
        // The intent's value replaces the one fetched at login and defaults to 0 when the extra is
        // absent.
        timeInterval = intent.getIntExtra("timeInterval", 0)
        // Any other type value still attaches the host but adds no fragment.
        when (intent.getIntExtra("type", 0)) {
            0 -> {
                iKid.titleChange("青少年模式")
                showEnterKidFragment()
            }
            1 -> {
                iKid.titleChange("防沉迷提示")
                showAntiAddictionFragment()
            }
        }
    }

    private fun showEnterKidFragment() {
        kidViewRef?.get()?.let { iKid ->
            val fm = iKid.kidFragmentManager
            val df: Fragment =
                if (isProtected) KidIsProtectedFragment.newInstance()
                else EnterKidFragment.newInstance()
            val tag =
                (if (isProtected) KidIsProtectedFragment::class.java else EnterKidFragment::class.java).simpleName
            fm.beginTransaction().add(iKid.kidFragmentLayout, df, tag).commit()
            // Each call registers another listener on this manager. The title follows the top
            // back-stack entry's name and returns to the default title when the stack is empty.
            fm.addOnBackStackChangedListener {
                val count = fm.backStackEntryCount
                val tag = if (count > 0) {
                    fm.getBackStackEntryAt(count - 1).name
                } else {
                    "青少年模式"
                }
                iKid.titleChange(tag)
            }
        }
    }

    private fun showAntiAddictionFragment() {
        kidViewRef?.get()?.let { iKid ->
            iKid.showTitle(false)
            val fm = iKid.kidFragmentManager
            fm.beginTransaction()
                .add(iKid.kidFragmentLayout, KidAntiAddictionFragment.newInstance(timeInterval))
                .commit()
            fm.addOnBackStackChangedListener {
                val count = fm.backStackEntryCount
                if (count > 0) {
                    iKid.showTitle(true)
                    val tag = fm.getBackStackEntryAt(count - 1).name
                    iKid.titleChange(tag)
                } else {
                    iKid.showTitle(false)
                    iKid.titleChange("防沉迷提示")
                }
            }
        }

    }

    /**
     * Refuses a type 1 intent while protected with an empty back stack. With no attached host,
     * every intent is allowed.
     */
    fun canStartIntent(intent: Intent): Boolean {
        kidViewRef?.get()?.let { iKid ->
            if (isProtected && intent.getIntExtra("type", 0) == 1
                && iKid.kidFragmentManager.backStackEntryCount == 0
            ) return false
        }
        return true
    }

    private val listeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    fun addListener(callback: (Boolean) -> Unit) {
        listeners.add(callback)
    }

    /**
     * Removal needs the same lambda instance that was added, because lambdas compare by identity.
     */
    fun removeListener(callback: (Boolean) -> Unit) {
        listeners.remove(callback)
    }

    /**
     * Listeners run only on an actual change, synchronously and in registration order.
     */
    fun updateProtected(protected: Boolean) {
        if (isProtected != protected) {
            isProtected = protected
            listeners.forEach { it(protected) }
        }
    }

}
