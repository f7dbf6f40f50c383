/*
 * Shows a preference screen inflated from R.xml.tkt with two switches backed by PrefsStore.
 * onCreatePreferences looks up each switch by a decoded key, seeds its checked state from a
 * PrefsStore flag, and attaches a click listener that calls a companion helper to write the
 * switch's state back to PrefsStore. onActivityCreated sets the host activity's title and sends
 * one raw analytics event each time it runs.
 */
package app.about.ui

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.binding.timer.AnalyticsBridge
import app.prefs.store.PrefsStore
import app.settings.preference.SettingsFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lql.wlqx.R
import com.text.codec.core.StringDecoder

/**
 * Registered with ARouter under this path, so it can be opened by route instead of being
 * constructed directly.
 */
@Route(path = "/open/fragment/openSetting")
class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    companion object {
        @JvmField val tag: String = StringDecoder.decode(byteArrayOf(), 204)

        /**
         * Each call creates a new SettingsFragment, which is a different class from this one.
         */
        @JvmStatic
        fun newManager(): SettingsFragment = SettingsFragment()

        /**
         * Click handler of the first switch: stores its checked state in PrefsStore.
         * @param compat current SwitchPreferenceCompat
         * @param preference the preference that was clicked
         * @return always false
         */
        private fun applyFirstSwitch(
            compat: SwitchPreferenceCompat?,
            preference: Preference?,
        ): Boolean {
            // The click listener runs after the switch has toggled, so isChecked already holds the
            // new state; a null switch is stored as false.
            val enabled = compat?.isChecked ?: false
            PrefsStore.instance.putFlagFirst(enabled)
            // Returning false leaves the click unhandled, so the preference's default click
            // handling still runs.
            return false
        }

        /**
         * Click handler of the second switch: stores its checked state in PrefsStore.
         * @param compat current SwitchPreferenceCompat
         * @param preference the preference that was clicked
         * @return always false
         */
        private fun applySecondSwitch(
            compat: SwitchPreferenceCompat?,
            preference: Preference?,
        ): Boolean {
            val enabled = compat?.isChecked ?: false
            PrefsStore.instance.putFlagSecond(enabled)
            return false
        }
    }

    private fun getPreferenceKey(): String {
        return StringDecoder.decode(byteArrayOf(), 178)
    }

    private fun getSecondPreferenceKey(): String {
        return StringDecoder.decode(byteArrayOf(), 91)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity is null when the fragment is detached, and then the title is not set.
        activity?.title = StringDecoder.decode(byteArrayOf(), 86)
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 2))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.tkt)

        // First switch
        val switch1 = findPreference<SwitchPreferenceCompat>(getPreferenceKey())
        // Seeding isChecked here makes the switch show the stored flag rather than the XML
        // default.
        switch1?.let { it.isChecked = PrefsStore.instance.readFlagFirst() }
        // The listener captures sw, so the helper reads the same switch instance that was found
        // above.
        switch1?.let { sw ->
            sw.onPreferenceClickListener = Preference.OnPreferenceClickListener { p ->
                applyFirstSwitch(sw, p)
            }
        }

        // Second switch
        val switch3 = findPreference<SwitchPreferenceCompat>(getSecondPreferenceKey())
        switch3?.let { it.isChecked = PrefsStore.instance.readFlagThird() }
        switch3?.let { sw ->
            sw.onPreferenceClickListener = Preference.OnPreferenceClickListener { p ->
                applySecondSwitch(sw, p)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return false
    }
}
