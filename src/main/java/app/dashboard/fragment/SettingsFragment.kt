package app.dashboard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.timer.AppSdk
import app.analytics.event.ConfigBundle
import app.analytics.event.ConfigStore
import app.ad.config.RemoteConfig2
import app.main.sdk.core.databinding.SettingsBinding
import app.config.sync.SettingsStore
import session.lease.TimeSyncManager
import app.text.codec.decode.util.StringDecoder
import com.obfuscation.strings.util.StringCodec
import java.text.SimpleDateFormat
import java.util.Date

class SettingsFragment : BaseListFragment() {

    lateinit var binding: SettingsBinding

    fun bindSettings() {
        binding.toggleSwitch.isChecked = SettingsStore.instance.isFlagB
        binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            SettingsStore.instance.setFlagB(isChecked)
        }
    }

    override suspend fun loadItems() =
        ArrayList<Segment>(2).apply {
            addItem(this, StatusItem())
            addItem(this, LabelItem())
            addItem(this, DateItem())
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = SettingsBinding.inflate(inflater, container, false)
        bindSettings()
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    class StatusItem : TextItem(StringDecoder.decode(byteArrayOf(),162)) {
        override suspend fun buildValue(cfg: ConfigBundle, source: RemoteConfig2) : CharSequence =
            AppSdk.isInitDone().toString()
    }

    class LabelItem : TextItem(StringCodec.decode(byteArrayOf(),106)) {
        override suspend fun buildValue(cfg: ConfigBundle, source: RemoteConfig2) : CharSequence =
            source.getLabel() + ""
    }

    class DateItem : TextItem(StringCodec.decode(byteArrayOf(), 45)) {
        override suspend fun buildValue(cfg: ConfigBundle, source: RemoteConfig2) : CharSequence =
            TimeSyncManager.ensureRecords().networkRecord.toString()

        fun formatDate(timestamp: Long ): String =
            SimpleDateFormat(StringDecoder.decode(byteArrayOf(),146)).format(Date(timestamp))
    }

    abstract class TextItem(title: CharSequence) : ValueItem<RemoteConfig2>(title) {
        override fun extractSource(cfg: ConfigBundle): RemoteConfig2 = cfg.getBConfig()
    }

    abstract class ValueItem<F>(title: CharSequence) : BaseItem(title) {
        abstract fun extractSource(cfg: ConfigBundle): F
        abstract suspend fun buildValue(cfg: ConfigBundle, source: F):  CharSequence

        // Falls back to fixed text when no config snapshot or no source is available.
        override suspend fun getSummary(): CharSequence {
            val cfg: ConfigBundle  = ConfigStore.configSnapshot ?: return StringDecoder.decode(byteArrayOf(),31)
            val source = extractSource(cfg) ?: return StringDecoder.decode(byteArrayOf(),73)
            return buildValue(cfg, source)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            val args = Bundle()
            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
