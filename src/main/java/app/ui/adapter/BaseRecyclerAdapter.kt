/*
 * Keeps a mutable item list for a RecyclerView adapter and pairs each edit with the matching
 * notify call, so rows update at the right positions. A null list reads as zero items, and the
 * first add or insert creates one. A list passed to the constructor or replaceItems is held
 * directly, while append and insert copy the incoming list only when none is held.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T,VH : RecyclerView.ViewHolder>(val context: Context, items: MutableList<T>?) : RecyclerView.Adapter<VH>() {
    var items: MutableList<T>? = items
        private set

    var inflater: LayoutInflater = LayoutInflater.from(context)

    val isEmpty: Boolean
        get() = itemCount == 0

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Returns null instead of throwing for out-of-range positions, e.g. position 3 with three
     * items.
     */
    fun getItem(position: Int): T? = if (position in 0 until (items?.size ?: 0)) items?.get(position) else null

    open fun replaceItems(items: MutableList<T>?) {
        // Comparison is by equals, so a new list with equal contents keeps the old one, while a
        // different list empties the old instance first.
        if (this.items != items) {
            if (this.items != null) {
                this.items!!.clear()
            }
            this.items = null
            this.items = items
        }
        notifyDataSetChanged()
    }

    open fun addItem(item: T) {
        if (this.items != null) {
            this.items!!.add(item)
            notifyItemInserted(this.items!!.size - 1)
        } else {
            this.items = mutableListOf(item)
            notifyItemInserted(0)
        }
    }

    open fun appendItems(newItems: MutableList<T>) {
        if (this.items != null) {
            val position = this.items!!.size
            this.items!!.addAll(newItems)
            notifyItemRangeInserted(position, newItems.size)
        } else {
            this.items = newItems.toMutableList()
            notifyItemRangeInserted(0, this.items?.size ?: 0)
        }
    }

    open fun removeItem(item: T): T? {
        if(items!=null){
            val idx = this.items!!.indexOf(item)
            if (idx >= 0) {
                this.items!!.removeAt(idx)
                notifyItemRemoved(idx)
            }
        }
        // Returns the argument whether or not it was found, and only the first equal element is
        // removed.
        return item
    }

    open fun removeItemAt(position: Int): T? {
        if (this.items != null &&  position >= 0 && position < this.items!!.size) {
            val removedItem = this.items!!.get(position)
            this.items!!.removeAt(position)
            notifyItemRemoved(position)
            return removedItem
        }
        return null
    }

    open fun insertItem(position: Int, item: T) {
        if (this.items != null) {
            // Position is not checked here, so a value below zero or above the size throws.
            this.items!!.add(position, item)
            notifyItemInserted(position)
        } else {
            this.items = mutableListOf(item)
            notifyItemInserted(0)
        }
    }

    open fun insertItems(position: Int, items: MutableList<T>) {
        if (this.items != null) {
            var position = position
            // Positions past the end append: with three items and position 10, the items go in at
            // 3 and the notify starts at 3.
            if (position >= this.items!!.size) {
                position = this.items!!.size
                this.items!!.addAll(items)
            } else {
                this.items!!.addAll(position, items)
            }
            notifyItemRangeInserted(position, items.size)
        } else {
            this.items = items.toMutableList()
            notifyItemRangeInserted(0, this.items?.size ?: 0)
        }
    }

    fun insertItemsAt(position: Int, items: MutableList<T>) {
        if (this.items != null) {
            // Unlike insertItems, an out-of-range position is not clamped and throws.
            this.items!!.addAll(position, items)
            notifyItemRangeInserted(position, items.size)
        } else {
            this.items = items.toMutableList()
            notifyItemRangeInserted(0, this.items?.size ?: 0)
        }
    }

    open fun clearItems() {
        // A held list stays non-null but empty.
        this.items?.clear()
        notifyDataSetChanged()
    }
}
