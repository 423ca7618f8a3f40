/*
 * Shows the debug preference screen, and exposes the stored debug settings through companion
 * getters that DebugNotifier also reads. onCreatePreferences loads the XML and binds two switches
 * to KeyValueStore. It also fills read-only rows with the channel, the checking state, the Tinker
 * id and fixed build info, and titles the test-mode row. Tapping that row opens a dialog whose OK
 * button saves ip, port and the test flag. The same button shows or cancels the debug notification
 * to match the flag and refreshes the row title.
 */
package com.zalveren.miaolive.ui.debug

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.tencent.bugly.beta.tinker.TinkerManager
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.util.AppFlavor
import com.zalveren.miaolive.util.KeyValueStore
import com.zalveren.wanfenglive.R

class MiaoDebugFragment : PreferenceFragmentCompat() {

    companion object {

        /**
         * The arguments bundle is empty; it is only attached so the fragment has arguments.
         */
        fun newInstance(): MiaoDebugFragment {
            val bundle = Bundle()
            val miaoDebugFragment = MiaoDebugFragment()
            miaoDebugFragment.arguments = bundle
            return miaoDebugFragment
        }

        @JvmStatic
        val isOpenTest: Boolean
            get() = KeyValueStore.getBoolean("open_test", false)

        /**
         * Falls back to 7800 when no port has been saved.
         */
        @JvmStatic
        val testPort: Int
            get() = KeyValueStore.getInt("test_port", 7800)

        // Fixed test server address; the saved "test_ip" value is not read here
        @JvmStatic
        val testIp: String
            get() = "172.16.30.253"

        @JvmStatic
        val isSupportPip: Boolean
            get() = KeyValueStore.getBoolean("support_pip", false)

        @JvmStatic
        val isDevelopmentDevice: Boolean
            get() = KeyValueStore.getBoolean("development_device", false)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.debug_setting)
        // Read once here, then used both to enable the development_device switch and to choose the
        // tinker_id title.
        val tinkerEnable = TinkerManager.isTinkerManagerInstalled()
        val tinkerEnabledFetch: (SwitchPreference) -> Unit = TinkerToggle(tinkerEnable)
        // TinkerToggle runs once at bind time and disables this switch when Tinker is not
        // installed.
        bindSwitch("development_device", tinkerEnabledFetch)
        // Uses NoOpAction, so the switch's enabled state is left as the XML defines it.
        bindSwitch("support_pip")
        findPreference<Preference>("channel")?.setTitle(AppFlavor.getChannel())
        findPreference<Preference>("app_check")?.setTitle(AppHolder.getInstance().isChecking.toString())
        findPreference<Preference>("support_toutiao")?.setTitle(AppFlavor.isToutiaoChannel().toString())
        findPreference<Preference>("tinker_id")?.setTitle(if (tinkerEnable) TinkerManager.getTinkerId() else "tinker未安装")
        findPreference<Preference>("build_time")?.setTitle("2020-11-05 17:14:20")
        findPreference<Preference>("jenkins_info")?.setTitle("0")
        val openTest = findPreference<Preference>("preference_open_test")
        val title = if (isOpenTest) "测试/" + testIp + "/" + testPort else "正式"
        openTest?.setTitle(title)
        // Returning false reports the click as not consumed, so the default preference click
        // handling still runs.
        openTest?.setOnPreferenceClickListener { showTestDialog(); false }
    }

    /**
     * Looks up a switch by key and seeds its checked state from the same key in KeyValueStore,
     * defaulting to false. It then installs a listener that saves toggles and runs onEnableChange
     * once right away. It returns null when the key has no preference.
     */
    private fun bindSwitch(
        key: String,
        onEnableChange: (SwitchPreference) -> Unit = NoOpAction
    ): SwitchPreference? {
        // The nullable cast lets a missing preference return null early. A preference of another
        // type makes the cast throw.
        val preference = findPreference(key) as SwitchPreference? ?: return null
        preference.setChecked(KeyValueStore.getBoolean(key, false))
        preference.setOnPreferenceChangeListener(SwitchChangeListener(key, onEnableChange))
        onEnableChange(preference)
        return preference
    }


    private fun showTestDialog() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.open_test, null)
        val etIp = inflate.findViewById<EditText>(R.id.et_test_ip)!!
        val etPort = inflate.findViewById<EditText>(R.id.et_test_Port)!!
        val switchCompat = inflate.findViewById<SwitchCompat>(R.id.sw_test)!!
        etIp.setText(testIp)
        etPort.setText(testPort.toString())
        switchCompat.isChecked = isOpenTest
        // The views are filled before this check, but the dialog is only built and shown while the
        // fragment is attached.
        if (isAdded) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("设置IP和Port")
                .setView(inflate)
                .setNegativeButton(
                    R.string.ok,
                    DialogInterface.OnClickListener { _, _ ->
                        KeyValueStore.putString("test_ip", etIp.text.toString())
                        // An empty or non-numeric port keeps the current value, so "abc" leaves
                        // 7800 in place.
                        KeyValueStore.putInt("test_port", etPort.text.toString().toIntOrNull() ?: testPort)
                        KeyValueStore.putBoolean("open_test", switchCompat.isChecked)
                        // Runs after the saves, so a newly posted notification shows the port just
                        // entered.
                        DebugNotifier.toggleNotification(switchCompat.isChecked, requireContext())
                        val open_test = findPreference<Preference>("preference_open_test")
                        // The getters read the values just stored, so the title matches the saved
                        // switch and port.
                        val title =
                            if (isOpenTest) "测试/" + testIp + "/" + testPort
                            else "正式"
                        open_test?.setTitle(title)
                    })
                .create()
            dialog.show()
        }
    }
}
