package app.ui.adapter

import app.ui.agreement.ConfigItem
import app.ui.agreement.SheetFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerAdapterTest {
    // an adapter made without items holds the item that is inserted or added into it
    @Test
    fun anAdapterMadeWithoutItemsHoldsTheItemsPutIntoIt() {
        val inserted = SheetFragment.ItemAdapter(RuntimeEnvironment.getApplication(), null)
        val added = SheetFragment.ItemAdapter(RuntimeEnvironment.getApplication(), null)
        val item = ConfigItem(title = "Privacy", description = "")

        inserted.insertItem(0, item)
        added.addItem(item)

        assertEquals(1, inserted.itemCount)
        assertEquals(item, inserted.getItem(0))
        assertEquals(item, added.getItem(0))
    }
}
