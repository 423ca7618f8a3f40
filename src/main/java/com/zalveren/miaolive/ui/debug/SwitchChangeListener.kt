/*
 * Saves each switch toggle under its key in KeyValueStore and always accepts the change. The
 * onChange callback is kept in a field and not called from onPreferenceChange.
 */
package com.zalveren.miaolive.ui.debug

import androidx.preference.Preference
import com.zalveren.miaolive.util.KeyValueStore
import androidx.preference.SwitchPreference

internal class SwitchChangeListener(
    private val key: String,
    private val onChange: (SwitchPreference) -> Unit
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null or non-Boolean newValue is stored as false. Returning true lets the switch show
        // its new state.
        KeyValueStore.putBoolean(key, true == newValue)
        return true
    }
}
