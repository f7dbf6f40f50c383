/*
 * Builds a new two-item menu list on each call, resolving both titles through the application
 * context.
 */
package app.ui.agreement

import app.base.ui.AppHolder
import com.lql.wlqx.R

object MenuItemProvider {

    fun getMenuItems(): List<MenuItem> {
        val context = AppHolder.getApplication()
        return mutableListOf(
            MenuItem(R.drawable.hk8, context.getString(R.string.unx)),
            MenuItem(R.drawable.uqk, context.getString(R.string.qui))
        )
    }
}
