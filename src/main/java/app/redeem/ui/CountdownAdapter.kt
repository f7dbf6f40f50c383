/*
 * Each DsrRecord is bound into a list row that shows the day gap between the record's timestamp
 * and the current time. The sign of that gap picks one of three label suffixes and status colours,
 * and the days view always shows its absolute value.
 */
package app.redeem.ui

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common.text.crypt.codec.StringCipher
import app.sdk.core.util.DebugFlags
import app.redeem.ui.databinding.ItemRecordBinding
import app.redeem.ui.dao.DsrRecord
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lql.wlqx.R
import kotlin.math.abs

class CountdownAdapter : BaseQuickAdapter<DsrRecord, BaseDataBindingHolder<ItemRecordBinding>>(R.layout.glb) {
    override fun convert(holder: BaseDataBindingHolder<ItemRecordBinding>, item: DsrRecord) {
        // If the holder has no data binding, the row is left unbound rather than failing.
        val binding = holder.dataBinding ?: return
        val dsrDate = item.timestamp
        val diffDays = DateUtils.daysBetween(dsrDate, System.currentTimeMillis())

        // The negative and zero branches use the same colour resource and differ only in the
        // decoded label suffix.
        if (diffDays < 0) {
            binding.labelView.text = "${item.name}${StringCipher.decode(byteArrayOf(), 26)}"
            binding.statusView.setBackgroundColor(ResourcesCompat.getColor(DebugFlags.application.resources, R.color.mbj, null))
        } else if (diffDays == 0L) {
            binding.labelView.text = "${item.name}${StringCipher.decode(byteArrayOf(), 150)}"
            binding.statusView.setBackgroundColor(ResourcesCompat.getColor(DebugFlags.application.resources, R.color.mbj, null))
        } else {
            binding.labelView.text = "${item.name}${StringCipher.decode(byteArrayOf(), 23)}"
            binding.statusView.setBackgroundColor(Color.parseColor(StringCipher.decode(byteArrayOf(), 62)))
        }
        // Taking abs keeps the count unsigned, so a gap of -3 and a gap of 3 both display "3".
        binding.daysView.text = abs(diffDays).toString()
    }
}
