/*
 * Hosts a single fragment, chosen by a class name in the launching intent, inside a screen with a
 * title bar and a back button. onCreate reads title text, text color and background color from the
 * intent extras, then styles the title, the back icon and the root content view. Only on a fresh
 * start does it build the fragment with createFragment and add it to the R.id.hw4 container. If no
 * fragment comes back, it falls through popFragmentOrFinish. The back button goes through
 * onBackPressed.
 */
package com.app.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding5.DependencyMarker
import app.dialog.BaseBindingActivity
import app.lifecycle.viewmodel.BaseViewModel
import app.cache.request.FetchRequest
import app.events.api.LoggingListener
import app.event.dispatch.EventRouter
import app.core.page.host.databinding.ActivityFragmentHostBinding
import app.ui.fragment.launch.createFragment
import app.util.text.codec.decode.TextDecoder
import com.guard.text.decode.StringDecoder
import com.lql.wlqx.R
import com.qq.e.base.IBase

class FragmentHostActivity : BaseBindingActivity<ActivityFragmentHostBinding, BaseViewModel>(),IBase,DependencyMarker {

    companion object {
        @JvmField
        val TAG_FRAGMENT = StringDecoder.decode(byteArrayOf(), 198)
        @JvmField
        val KEY_BINDING = TextDecoder.decode(byteArrayOf(), 81)
        @JvmField
        val KEY_EXTRA_LIST = TextDecoder.decode(byteArrayOf(), 148)
        @JvmField
        val EXTRA_FRAGMENT_CLASS =
            TextDecoder.decode(byteArrayOf(), 207)
        @JvmField
        val KEY_OPTIONS = TextDecoder.decode(byteArrayOf(), 97)

        /**
         * Used by the back button's listener, so a tap takes the same path as the system back
         * action.
         */
        private fun onNavigateUpClick(activity: FragmentHostActivity, view: View) {
            activity.onBackPressed()
        }
    }

    private fun bindFirstCallback(function: () -> Unit)
    {
        var key = TextDecoder.decode(byteArrayOf(), 21)
        EventRouter.instance.onStarted(this,key, object : LoggingListener(){
            override fun onStart(request: FetchRequest) {
                super.onStart(request)
                function()
            }

            override fun onFinish(request: FetchRequest) {
                super.onFinish(request)
                function()
            }
        })
    }

    private fun bindSecondCallback(function: () -> Unit)
    {
        var key = TextDecoder.decode(byteArrayOf(), 24)
        EventRouter.instance.onStarted(this,key, object : LoggingListener(){
            override fun onStart(request: FetchRequest) {
                super.onStart(request)
                function()
            }

            override fun onFinish(request: FetchRequest) {
                super.onFinish(request)
                function()
            }
        })
    }

    /**
     * Pops one fragment transaction if the back stack has entries, otherwise closes the activity.
     */
    private fun popFragmentOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化标题逻辑
        binding.titleView.text = intent.extras?.getString(TextDecoder.decode(byteArrayOf(), 18), "") ?: ""
        // getInt falls back to -1 when the key is absent, so textColor is null only when the
        // intent carries no extras at all. In that case the title and the icon keep their layout
        // colors.
        val textColor = intent.extras?.getInt(TextDecoder.decode(byteArrayOf(), 86), -1)
        if (textColor != null) {
            binding.titleView.setTextColor(textColor)
            binding.backButton.imageTintList = ColorStateList.valueOf(textColor)
        }

        // Same pattern as above: a missing key yields the R.color.mbj resource color, and a null
        // result means there are no extras.
        val bgColor = intent.extras?.getInt(
            TextDecoder.decode(byteArrayOf(), 153),
            getColor(R.color.mbj)
        )

        // The first child of android.R.id.content is the inflated layout root. The as? cast and
        // ?.let skip coloring when that view is missing or is not a ViewGroup.
        if (bgColor != null) {
            ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))?.let { contentView ->
                contentView.setBackgroundColor(bgColor)
            }
        }

        binding.backButton.setOnClickListener { onNavigateUpClick(this, it) }

        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // The !! throws when the launcher omits this extra. The key uses the same decode
            // arguments as EXTRA_FRAGMENT_CLASS.
            val fragmentClass = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 207))!!
            val fragment = createFragment(this, fragmentClass)
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.hw4, fragment)
                    .commit()
            } else {
                // The add above is never put on the back stack, so on first creation the count is
                // 0 and this finishes the activity.
                popFragmentOrFinish()
            }
        }
    }
}
