/*
 * Shows a preference screen with two timestamp-backed switches and two checkboxes that open pages,
 * reporting actions to AnalyticsBridge. onCreatePreferences loads the XML, sets each switch's
 * state from a timestamp in PrefsStore, and attaches listeners that store the current time or 0 on
 * toggle. The checkboxes route through onPreferenceClick, which picks the page by key.
 */
package app.settings.preference

import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.binding.timer.AnalyticsBridge
import app.consent.openWithParam
import app.prefs.store.PrefsStore
import app.text.codec.TextDecoder
import com.text.codec.core.StringDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.lql.wlqx.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@Route(path = "/open/fragment/setting")
class SettingsFragment : PreferenceFragmentCompat() , Preference.OnPreferenceClickListener {

    /**
     * Runs after the host activity exists, so the title and the analytics event are set on each
     * such creation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.setTitle(TextDecoder.decode(byteArrayOf(), 146))
        AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 100))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.j_)
        // A switch counts as on while its stored timestamp is within the last 24 hours
        findPreference<SwitchPreferenceCompat?>(getAutoCheckKey())?.run {
            // Since abs is used, a timestamp up to 24 hours in the future also counts; a stored 0
            // gives a difference equal to the current epoch millis, far beyond 24 hours, so the
            // switch starts off.
            isChecked = abs(System.currentTimeMillis() - PrefsStore.instance.readLongSecond()) <= TimeUnit.HOURS.toMillis(24)
            // androidx toggles a two-state preference before calling this listener, so isChecked
            // is already the new state; turning on stores now, turning off stores 0, and returning
            // false leaves the click unconsumed.
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (isChecked) {
                    PrefsStore.instance.putLongFirst(System.currentTimeMillis())
                    AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 210))
                } else {
                    PrefsStore.instance.putLongFirst(0)
                    AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 89))
                }
                false
            }
        }
        findPreference<CheckBoxPreference?>(getFirstCheckKey())?.run {
            onPreferenceClickListener = this@SettingsFragment
        }
        findPreference<SwitchPreferenceCompat?>(getSwitchKey())?.run {
            // Same inclusive 24-hour rule written as a negation: a timestamp 23 hours old yields
            // checked, one 25 hours old yields unchecked.
            isChecked = !(abs(System.currentTimeMillis() - PrefsStore.instance.readLongFifth()) > TimeUnit.HOURS.toMillis(24))
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (isChecked) {
                    PrefsStore.instance.putLongSixth(System.currentTimeMillis())
                    AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 131))
                } else {
                    PrefsStore.instance.putLongSixth(0)
                    AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 39))
                }
                false
            }
        }
        findPreference<CheckBoxPreference?>(getSecondCheckKey())?.run {
            onPreferenceClickListener = this@SettingsFragment
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference?.key
        // A key matching neither decoded string does nothing, and context?.let skips opening when
        // the fragment is detached.
        if (key == StringDecoder.decode(byteArrayOf(), 135)) {
            context?.let { openWithParam(it, TextDecoder.decode(byteArrayOf(), 228), StringDecoder.decode(byteArrayOf(), 82)) }
        }else if (key ==  TextDecoder.decode(byteArrayOf(), 83)){
            context?.let { openWithParam(it, TextDecoder.decode(byteArrayOf(), 65), TextDecoder.decode(byteArrayOf(), 25)) }
        }
        return false
    }

    private fun getFirstCheckKey(): String = StringDecoder.decode(byteArrayOf(), 149)
    private fun getSwitchKey(): String = StringDecoder.decode(byteArrayOf(), 205)
    private fun getSecondCheckKey(): String = StringDecoder.decode(byteArrayOf(), 112)
    private fun getAutoCheckKey(): String = TextDecoder.decode(byteArrayOf(), 187)

    companion object {
        @JvmStatic
        fun getInstance(): SettingsFragment = newInstance()

        @JvmStatic
        fun newInstance(): SettingsFragment = SettingsFragment()

        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), 171)
    }

}
