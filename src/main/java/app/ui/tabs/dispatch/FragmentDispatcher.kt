/*
 * Singleton that attaches fragments to tab items and holds the selected tab index as LiveData.
 * dispatchItems skips items that report themselves invisible and logs each skip. For every other
 * item it creates a fragment and attaches it. A failed creation is caught, so one bad item gets
 * null instead of stopping the loop.
 */
package app.ui.tabs.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging2.Logs
import app.security.strings.codec.StringCipher
import app.ui.tabs.dispatch.item.TabItem
import com.codec.strings.internal.StringDecoder

object FragmentDispatcher {

    /**
     * Has no initial value, so observers receive nothing until setSelectedIndex is first called.
     */
    private val selectedIndex = MutableLiveData<Int>()

    private val TAG = StringCipher.decode(byteArrayOf(), 74)

    /**
     * Dispatch items to attach their fragments.
     */
    fun dispatchItems(items: List<TabItem>) {
        Logs.warnMessage(StringCipher.decode(byteArrayOf(), 62), StringDecoder.decode(byteArrayOf(), 191))
        for (i in items) {
            if (!i.isVisible()) {
                Logs.warnMessage(
                    StringCipher.decode(byteArrayOf(), 207),
                    StringDecoder.decode(byteArrayOf(), 109) + i.getTitle() + StringDecoder.decode(byteArrayOf(), 144)
                )
                continue
            }
            // On failure the stack trace is printed and the result is null, which is still passed
            // to attachFragment.
            val fragment = runCatching {
                i.createFragment()
            }.onFailure { it.printStackTrace() }.getOrNull()

            i.attachFragment(fragment)
        }
         Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 27), StringDecoder.decode(byteArrayOf(), 37))
    }

    /**
     * LiveData for selected index.
     */
    fun getSelectedIndex(): LiveData<Int> = selectedIndex

    /**
     * Set selected index.
     */
    fun setSelectedIndex(index: Int) {
        // LiveData's value setter must run on the main thread. Use postValue semantics elsewhere
        // if calling from a background thread.
        selectedIndex.value = index
    }

    /**
     * Filter visible items from the list.
     */
    fun filterVisible(items: List<TabItem>): List<TabItem> {
        // Uses the same isVisible check that dispatchItems uses to skip items.
        return items.filter { it.isVisible() }
    }

}
