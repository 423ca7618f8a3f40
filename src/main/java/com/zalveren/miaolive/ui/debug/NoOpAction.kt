/*
 * Default callback for bindSwitch that leaves the switch preference untouched.
 */
package com.zalveren.miaolive.ui.debug

import androidx.preference.SwitchPreference

internal val NoOpAction: (SwitchPreference) -> Unit = {}
