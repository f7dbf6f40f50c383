/*
 * Feeds a ViewPager2 from a list of TabItem entries. update replaces the whole list and refreshes
 * the pager, getItemCount reports the list size, and createFragment returns the fragment for a
 * position.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.tabs.dispatch.item.TabItem

class PageAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {
    private val fragments = ArrayList<TabItem>()

    // Uses the tab's existing fragment, or builds a new one when it has none.
    override fun createFragment(position: Int): Fragment {
        return fragments[position].fragment ?: fragments[position].newFragment()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    val list: List<TabItem>
        get() = fragments

    /**
     * A null or empty list clears every page, and notifyDataSetChanged runs in every case.
     */
    fun update(list: List<TabItem>?) {
        fragments.clear()
        if (list != null && list.isNotEmpty()) {
            fragments.addAll(list)
        }
        notifyDataSetChanged()
    }
}
