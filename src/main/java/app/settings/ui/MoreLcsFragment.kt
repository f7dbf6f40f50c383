/*
 * A settings screen at its own ARouter path inflates R.xml.naw and ties a single switch to
 * PrefsStore. The switch is initialized from readFlagFourth, but each toggle writes through
 * putFlagThird. After the write, AnalyticsBridge.sendRaw receives one of two decoded strings,
 * depending on whether the switch is now on or off.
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

@Route(path = "/open/fragment/setting/more_lcs")
class MoreLcsFragment : PreferenceFragmentCompat() {

    companion object {
        /**
         * Built on first access to the companion object and exposed to Java callers as a static
         * field.
         */
        @JvmField
        val KEY = StringDecoder.decode(byteArrayOf(), 50)

        @JvmStatic
        fun newInstance() = MoreLcsFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is applied only while an activity is attached, because of the safe call.
        activity?.setTitle(KeyedStringDecoder.decode(byteArrayOf(), 10))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.naw)
        // A null result, when the XML lacks this key, skips all binding below.
        val switchPreference = findPreference<SwitchPreferenceCompat>(StringDecoder.decode(byteArrayOf(), 217))
        if (switchPreference != null) {
            switchPreference.isChecked =
                    PrefsStore.instance.readFlagFourth()
            switchPreference.setOnPreferenceClickListener {
                // The toggle has already happened when this listener runs, so this value is the
                // state the user just chose.
                val isCheck: Boolean = switchPreference.isChecked
                PrefsStore.instance.putFlagThird(isCheck)
                if (isCheck) {
                    AnalyticsBridge.sendRaw(KeyedStringDecoder.decode(byteArrayOf(), 73))
                } else {
                    AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 196))
                }

                // False lets the framework's default click handling continue after this listener.
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
