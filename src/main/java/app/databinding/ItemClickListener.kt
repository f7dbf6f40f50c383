/*
 * Shared child-click handler that looks up the clicked item in the adapter's data, casts it to
 * CardData and invokes its action.
 */
package app.databinding

import android.view.View
import app.tabs.model.CardData
import com.chad.library.adapter.base.BaseQuickAdapter
import app.listener.ChildClickListener

object ItemClickListener : ChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.data[position] as CardData).action.invoke()
    }
}
