/*
 * A settings screen, registered under an ARouter path, inflates R.xml.djj and binds one switch to
 * PrefsStore. The switch starts from readFlagSecond, while each click stores the new state through
 * putFlagFourth. Each click also sends one of two decoded strings through AnalyticsBridge.sendRaw,
 * chosen by the switch's state.
 */
package app.settings.ui

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.binding.timer.AnalyticsBridge
import app.prefs.store.PrefsStore
import app.strings.codec.KeyedStringDecoder
import com.stringguard.runtime.core.StringDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.lql.wlqx.R

@Route(path = "/open/fragment/setting/more_card")
class MoreCardFragment : PreferenceFragmentCompat() {

    companion object {
        /**
         * Decoded once, when the companion object is first initialized, and exposed to Java as a
         * static field.
         */
        @JvmField
        val KEY = KeyedStringDecoder.decode(byteArrayOf(), 126)

        @JvmStatic
        fun newInstance() = MoreCardFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity is null if the fragment is detached, so no title is set in that case.
        activity?.setTitle(KeyedStringDecoder.decode(byteArrayOf(), 226))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.djj)
        // If the inflated XML has no preference with this key, findPreference returns null and the
        // screen shows no bound switch.
        val switchPreference = findPreference<SwitchPreferenceCompat>(StringDecoder.decode(byteArrayOf(), 250))
        if (switchPreference != null) {
            switchPreference.isChecked =
                    PrefsStore.instance.readFlagSecond()
            switchPreference.setOnPreferenceClickListener {
                // Preference.performClick runs the switch's own toggle before this listener, so
                // isChecked already holds the new value.
                val isCheck: Boolean = switchPreference.isChecked
                PrefsStore.instance.putFlagFourth(isCheck)
                if (isCheck) {
                    AnalyticsBridge.sendRaw(KeyedStringDecoder.decode(byteArrayOf(), 201))
                } else {
                    AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 37))
                }

                // Returning false leaves the click unconsumed, so the preference's default click
                // handling still runs.
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
