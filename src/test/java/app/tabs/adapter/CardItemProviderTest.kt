package app.tabs.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemClickListener
import app.tabs.model.CardData
import com.lql.wlqx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardItemProviderTest {
    /** The list page's cards, as ListFragment wires them: optional texts show only when set, a tap runs the card's action. */
    @Test
    fun cardsShowTheirTextsAndATapRunsTheAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var ran = false
        val adapter = CardItemProvider(R.layout.ipn).apply {
            setItems(listOf(CardData(title = "a", action = { ran = true }), CardData(title = "b", subtitle = "V1")))
            setClickListener(ItemClickListener)
        }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
            measure(0, 0)
            layout(0, 0, 1000, 2000)
        }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, first.findViewById<TextView>(R.id.lkr).visibility)
        assertEquals(View.VISIBLE, second.findViewById<TextView>(R.id.lkr).visibility)
        assertEquals("V1", second.findViewById<TextView>(R.id.lkr).text.toString())

        first.performClick()
        assertTrue(ran)
    }
}
