package com.raltenex.tabs

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.logging2.Logs
import app.security.strings.codec.text.TextDecoder
import app.ui.tabs.dispatch.FragmentDispatcher
import app.ui.tabs.dispatch.ItemRegistry
import app.ui.component.TabItemView
import app.ui.tabs.dispatch.databinding.TabLayoutBinding
import app.ui.tabs.dispatch.item.TabItem
import app.ui.pager.PageAdapter
import app.tabs.TabController
import app.widget.tabs.pager.mediator.AdError2
import com.google.android.material.tabs.TabLayout
import com.lql.wlqx.R
import com.strings.codec.runtime.StringDecoder

/**
 * A wrapper layout for managing tabbed navigation with ViewPager2 and TabLayout.
 * Inflates a custom layout that contains a ViewPager2 for paging content and a TabLayout
 * for tab control.
 */
class TabPagerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Listener callback for receiving tab selection and content load events.
     */
    interface TabListener {
        fun onTabUnselected(position: Int, tab: TabItem)
        fun onTabReselected(position: Int, tab: TabItem)
        fun onTabSelected(position: Int, tab: TabItem)

        /**
         * Called after the tabs have been loaded into the ViewPager2.
         */
        fun onDataLoaded()
    }

    /**
     * Listener for tab selection events.
     */
    private var tabListener: TabListener? = null

    /**
     * Data binding object for the layout containing ViewPager2 and TabLayout.
     */
    private val binding: TabLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.j16, this, true
    )

    /**
     * TabLayoutMediator that connects TabLayout with ViewPager2.
     */
    private var tabMediator: AdError2? = null

    /**
     * Adapter for the ViewPager2 fragments.
     * Dynamically generated from [TabItem] data.
     */
    private lateinit var adapter: PageAdapter

    /**
     * Observer for listening to the selected index.
     */
    private var tabObserver: Observer<Int>? = null

    /**
     * Keeps track of currently selected tab index.
     */
    private var selectedIndex: Int = 0

    // Cache for findViewById lookups
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        private val TAG = TextDecoder.decode(
            byteArrayOf(),
            222
        )
    }

    /**
     * Listener for tab selection events.
     */
    private val tabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectedIndex = it.position
                    tabListener?.onTabSelected(
                        selectedIndex,
                        adapter.list[selectedIndex] as TabItem
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    val item = adapter.list[position] as TabItem
                    tabListener?.onTabUnselected(
                        position, item
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    val item = adapter.list[position] as TabItem
                    tabListener?.onTabReselected(
                        position, item
                    )
                }
            }
        }

    /**
     * Registers the tab listener and sets up the mediator, the adapter and the index observer.
     */
    init {
        // Get custom attributes
        val attributes = context.obtainStyledAttributes(
            attrs,
            intArrayOf(
                android.R.attr.textSize, R.attr.iz2, R.attr.ar9, R.attr.lzi, R.attr.e4s, R.attr.aya,
                R.attr.jx8, R.attr.dn0, R.attr.y8e, R.attr.zsp, R.attr.t82, R.attr.idx, R.attr.faw, R.attr.u1s,
                R.attr.zro, R.attr.r8s, R.attr.smd, R.attr.ceq, R.attr.ct, R.attr.onk, R.attr.p5m, R.attr.v5x,
                R.attr.cjx, R.attr.ivf, R.attr.s38, R.attr.zeg
            ),
            defStyleAttr, 0
        )
        val itemTextSize = attributes.getDimension(0, 0f)
        attributes.recycle()
        // Add the tab listener only once
        val tabLayout = binding.tabLayout
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        (context as FragmentActivity).apply {
            tabMediator = AdError2(
                binding.tabLayout,
                binding.viewPager,
                true,
                true
            ) { tab, position ->
                configureTab(this@TabPagerLayout, this, itemTextSize, context, tab, position)
            }
            adapter = PageAdapter(supportFragmentManager, lifecycle)
            tabObserver = Observer { onIndexChanged(this@TabPagerLayout, it) }
            /**
             * Selects the matching tab whenever the selected index changes, see [onIndexChanged]
             */
            FragmentDispatcher.getSelectedIndex().observeForever(tabObserver!!)
        }
    }

    private fun onIndexChanged(self: TabPagerLayout, it: Int) {
        self.selectTab(it)
    }

    /**
     * Finds a view by ID with caching to improve performance
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Clears the view cache to free up memory
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Get the currently selected tab item
     */
    fun getCurrentTab(): TabItem {
        return adapter.list[selectedIndex] as TabItem
    }

    /**
     * Loads and configures the tabs based on the current active items.
     *
     * This method retrieves the currently active items from [ItemRegistry]
     * and hands the visible ones to the adapter.
     */
    fun loadTabs() {
        Logs.warnMessage(
            TextDecoder.decode(byteArrayOf(), 106),
            TextDecoder.decode(byteArrayOf(), 199)
        )
        val activeItems = ItemRegistry.instance.getActiveItems()
        if (activeItems.isEmpty()) {
            Logs.info(
                StringDecoder.decode(byteArrayOf(), 150),
                TextDecoder.decode(byteArrayOf(), 63)
            )
            return
        }
        TabController.ensureFragments(activeItems)
        setAdapter(TabController.filterTabs(activeItems))
        /**
         * notify the listener about the data loaded event
         */
        tabListener?.onDataLoaded()
        Logs.warnMessage(
            StringDecoder.decode(byteArrayOf(), 228),
            StringDecoder.decode(byteArrayOf(), 254)
        )
    }

    /**
     * Selects the tab whose item has the given ID.
     *
     * @param tabId The ID of the tab item to be selected.
     */
    fun selectTab(tabId: Int) {
        val currentItem = adapter.list.indexOfFirst { it.id == tabId }
        if (currentItem == -1) {
            Logs.warnMessage(
                StringDecoder.decode(byteArrayOf(), 119),
                StringDecoder.decode(byteArrayOf(), 238)
            )
            return
        }
        binding.tabLayout.getTabAt(currentItem)
            .apply {
                binding.tabLayout.selectTab(this, true)
            }
    }

    /**
     * Sets the listener that receives tab selection events.
     */
    fun setListener(listener: TabListener? = null) {
        this.tabListener = listener
        loadTabs()
    }

    private fun setAdapter(filtered: List<TabItem>?) {
        Logs.warnMessage(
            TextDecoder.decode(byteArrayOf(), 121),
            TextDecoder.decode(
                byteArrayOf(), 102
            ) +
                    filtered?.size
        )
        if (binding.viewPager.adapter == null) {
            binding.viewPager.offscreenPageLimit =
                ItemRegistry.instance.getActiveItems().size
            binding.viewPager.setSaveEnabled(false)
            binding.viewPager.setUserInputEnabled(false)
            binding.viewPager.adapter = adapter
        }
        // Attach the mediator, linking the TabLayout and the ViewPager2 both ways
        tabMediator?.let { mediator ->
            if (mediator.attached) {
                throw IllegalStateException("TabLayoutMediator is already attached")
            }
            mediator.adapter = mediator.viewPager.adapter
            if (mediator.adapter == null) {
                throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
            }
            mediator.attached = true
            val pageChangeCallback = AdError2.TabLayoutOnPageChangeCallback(mediator.tabLayout)
            mediator.onPageChangeCallback = pageChangeCallback
            mediator.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            val viewPagerListener = AdError2.ViewPagerOnTabSelectedListener(mediator.viewPager, true)
            mediator.onTabSelectedListener = viewPagerListener
            val mediatorTabLayout = mediator.tabLayout
            mediatorTabLayout.addOnTabSelectedListener(viewPagerListener)
            val adapterObserver = mediator.PagerAdapterObserver()
            mediator.pagerAdapterObserver = adapterObserver
            mediator.adapter.registerAdapterDataObserver(adapterObserver)
            mediator.populateTabsFromPagerAdapter()
            mediator.tabLayout.setScrollPosition(mediator.viewPager.currentItem, 0f, true, true)
        }
        /**
         * update the current adapter with the [filtered] items
         */
        adapter.update(filtered)
    }

    /**
     * Sets the tab selection listener.
     */
    private fun setOnTabSelectedListener(listener: TabListener?) {
        this.tabListener = listener
    }

    /**
     * Cleans up the TabLayoutMediator and the index observer when the view is detached from the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detach the mediator from the TabLayout and the ViewPager2
        tabMediator?.let { mediator ->
            val pagerAdapter = mediator.adapter
            if (pagerAdapter != null) {
                pagerAdapter.unregisterAdapterDataObserver(mediator.pagerAdapterObserver)
                mediator.pagerAdapterObserver = null
            }
            mediator.onTabSelectedListener?.let { mediator.tabLayout.removeOnTabSelectedListener(it) }
            mediator.onPageChangeCallback?.let { mediator.viewPager.unregisterOnPageChangeCallback(it) }
            mediator.onTabSelectedListener = null
            mediator.onPageChangeCallback = null
            mediator.adapter = null
            mediator.attached = false
        }
        tabObserver?.let {
            FragmentDispatcher.getSelectedIndex()
                .removeObserver(it)
            this.tabObserver =
                null
        }
        tabListener = null
    }

    fun createTabIcon(
        context: Context,
        @DrawableRes defaultDrawableResId: Int,
        @DrawableRes focusedDrawableResId: Int,
        @ColorRes focusedColorResId: Int? = null,
        @ColorRes unfocusedColorResId: Int? = null
    ): Drawable {
        // Use ResourcesCompat to load drawables with backward compatibility
        val focusedDrawable = ResourcesCompat.getDrawable(
            context.resources,
            focusedDrawableResId,
            null
        ) ?: return StateListDrawable()  // Fallback if drawable not found
        val defaultDrawable = ResourcesCompat.getDrawable(
            context.resources,
            defaultDrawableResId,
            null
        ) ?: return StateListDrawable()  // Fallback if drawable not found

        // Wrap drawables for proper tinting
        val wrappedFocusedDrawable = DrawableCompat.wrap(focusedDrawable.mutate())
        val wrappedDefaultDrawable = DrawableCompat.wrap(defaultDrawable.mutate())

        // Apply color filters if colors are provided
        if (focusedColorResId != null) {
            val focusedColor = ContextCompat.getColor(context, focusedColorResId)
            wrappedFocusedDrawable.setColorFilter(focusedColor, PorterDuff.Mode.SRC_IN)
        }
        if (unfocusedColorResId != null) {
            val unfocusedColor = ContextCompat.getColor(context, unfocusedColorResId)
            wrappedDefaultDrawable.setColorFilter(unfocusedColor, PorterDuff.Mode.SRC_IN)
        }

        // Create the StateListDrawable and add states
        return StateListDrawable().apply {
            // Set focused states (pressed, focused, and selected)
            listOf(
                android.R.attr.state_pressed,
                android.R.attr.state_focused,
                android.R.attr.state_selected
            ).forEach { state ->
                addState(intArrayOf(state), wrappedFocusedDrawable)
            }
            // Set default (unfocused) state
            addState(intArrayOf(), wrappedDefaultDrawable)
        }
    }

    /**
     * Configures a single tab with a custom view showing the item's title and icon.
     */
    private fun configureTab(
        tabPagerLayout: TabPagerLayout,
        activity: FragmentActivity,
        textSize: Float,
        context: Context,
        tab: TabLayout.Tab,
        it: Int
    ) {
        // Find the corresponding item for the current tab position
        val menuItem = tabPagerLayout.adapter.list[it] as TabItem

        // Create and configure the TabItemView with the item data
        TabItemView(activity).apply {
            setTextColors(R.color.ewq)
            setTextSize(textSize)
            setText(menuItem.title)
            setImageResource(tabPagerLayout.createTabIcon(
                context = context,
                defaultDrawableResId = menuItem.iconRes,
                focusedDrawableResId = menuItem.selectedIconRes,
                focusedColorResId = R.color.c8e,
                unfocusedColorResId = R.color.ez
            ))
        }.apply {
            // Set the tab text and the custom view
            tab.setText(menuItem.title)
            tab.customView =
                this
        }.apply {
            tab.removeBadge()
        }
    }

}
