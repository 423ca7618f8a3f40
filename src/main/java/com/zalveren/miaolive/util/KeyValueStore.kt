/*
 * Static key-value helpers that all read and write the default MMKV instance. The instance is
 * reached through a lazily built KeyValueStore, so the first call to any getter or putter also
 * runs the SharedPreferences import once per process.
 */
package com.zalveren.miaolive.util

import androidx.preference.PreferenceManager
import com.tencent.mmkv.MMKV
import com.zalveren.miaolive.AppHolder
import kotlin.jvm.JvmStatic

class KeyValueStore private constructor() {

    private val mmkv = MMKV.defaultMMKV()

    // Moves the old default SharedPreferences into MMKV and clears them.
    init {
        val sp = PreferenceManager.getDefaultSharedPreferences(AppHolder.getInstance())
        mmkv.importFromSharedPreferences(sp)
        // Clearing after the import leaves nothing for the next process to import again.
        sp.edit().clear().apply()
    }

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls build only one
         * KeyValueStore and run the import once.
         */
        private val lazyInstance = lazy { KeyValueStore().mmkv }

        private val mmkv: MMKV
            get() = lazyInstance.value

        @JvmStatic
        fun getString(key: String, defValue: String?): String? {
            // Each getter returns its defValue when the key has never been stored.
            return mmkv.getString(key, defValue)
        }

        @JvmStatic
        fun putString(key: String, value: String?) {
            mmkv.putString(key, value)
        }

        @JvmStatic
        fun getInt(key: String, defValue: Int): Int {
            return mmkv.getInt(key, defValue)
        }

        @JvmStatic
        fun putInt(key: String, value: Int) {
            mmkv.putInt(key, value)
        }

        @JvmStatic
        fun getBoolean(key: String, defValue: Boolean): Boolean {
            return mmkv.getBoolean(key, defValue)
        }

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            mmkv.putBoolean(key, value)
        }

        @JvmStatic
        fun getLong(key: String, defValue: Long): Long {
            return mmkv.getLong(key, defValue)
        }

        @JvmStatic
        fun putLong(key: String, value: Long) {
            mmkv.putLong(key, value)
        }
    }
}
