/*
 * Holds a data binding whose root view becomes the item view, and subclasses fill it from data and
 * position.
 */
package app.ui.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(data: Any?, position: Int)
    
    
    open val context: Context
        get() = itemView.context
}
