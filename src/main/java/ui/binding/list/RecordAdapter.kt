package ui.binding.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.text.lookup.StringLookup
import app.ui.layout.SubItemBinding
import app.ui.layout.SubItemBindingImpl
import app.weather.model.ForecastKey
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.lql.wlqx.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Binds one hour of the hourly forecast strip: its time, sky, temperature and rain chance;
 * the selected hour (the current one) is marked.
 */
class RecordAdapter : QuickDataBindingItemBinder<ForecastKey, SubItemBinding>() {
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): SubItemBinding =
        SubItemBindingImpl(null, layoutInflater.inflate(R.layout.otm, parent, false))

    override fun convert(holder: BinderDataBindingHolder<SubItemBinding>, data: ForecastKey) {
        val binding = holder.dataBinding
        binding.dateText.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(data.date)
        binding.titleText.text = StringLookup.DEFAULT.lookup(data.name)
        binding.subtitleText.text = "${data.offset}°"
        binding.footerText.text = "${data.count}%"
        binding.root.isSelected = holder.adapterPosition == selectedPosition
    }
}
