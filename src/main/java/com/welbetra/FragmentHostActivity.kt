/*
 * Hosts a single fragment chosen by a string extra in the launching intent. On a fresh create,
 * onCreate passes that key to createFragment and shows the result through AppManager. With no key
 * or no fragment, it pops the back stack or finishes. showAdThen wraps a callback so that
 * EventRouter runs it when its listener starts or finishes.
 */
package com.welbetra

import android.os.Bundle
import app.events.api.LoggingListener
import app.event.dispatch.EventRouter
import app.databinding5.DependencyMarker
import app.base.ui.viewmodel.TabViewModel as ActivityViewModel
import app.dialog.BaseBindingActivity
import app.activity.AppManager
import app.ui.fragment.launch.createFragment
import app.core.page.base.model.AdError2
import app.cache.request.FetchRequest as AdEvent
import app.strings.codec.impl.internal.StringCipher
import com.qq.e.base.IBase
import com.text.codec.util.StringDecoder

class FragmentHostActivity : BaseBindingActivity<AdError2, ActivityViewModel>(), IBase, DependencyMarker {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 251)
        @JvmField
        val KEY = StringCipher.decode(byteArrayOf(), 248)
    }

    private fun showAdThen(function: () -> Unit) {
        // function is called from both onStart and onFinish, so it can run twice if the router
        // reports both.
        EventRouter.instance.onStarted(
            this,
            StringCipher.decode(byteArrayOf(), 219),
            object : LoggingListener() {
                override fun onStart(event: AdEvent) {
                    super.onStart(event)
                    function()
                }

                override fun onFinish(event: AdEvent) {
                    super.onFinish(event)
                    function()
                }
            }
        )
    }

    private fun popBackOrFinish() {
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

        // After recreation the fragment manager restores its own fragments, so creating one again
        // here would add a duplicate.
        if (savedInstanceState == null) {
            val fragmentKey = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 237))
            val fragment = fragmentKey?.let { createFragment(this, fragmentKey) }
            if (fragment != null) {
                AppManager.showFragment(this, fragment)
            } else {
                popBackOrFinish()
            }
        }
    }
}
