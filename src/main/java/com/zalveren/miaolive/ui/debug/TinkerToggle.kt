/*
 * A callable that enables or disables a switch preference according to the Tinker-installed flag
 * fixed at construction.
 */
package com.zalveren.miaolive.ui.debug

import androidx.preference.SwitchPreference

internal class TinkerToggle(private val tinkerEnable: Boolean) : (SwitchPreference) -> Unit {
    override fun invoke(preference: SwitchPreference) {
        preference.setEnabled(tinkerEnable)
    }
}
