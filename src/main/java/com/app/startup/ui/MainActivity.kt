/*
 * Entry activity that records launch-source events, then hands its content area to a fragment
 * built by FragmentFactory. onCreate clears the window background and logs the application class.
 * It checks the launch intent's action, categories and one string extra against fixed values to
 * send tracking events, then makes the status bar transparent. Finally it subscribes to the first
 * result from a LoadingFragment and, on that result, replaces android.R.id.content with the
 * factory's fragment.
 */
package com.app.startup.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.stats.event.EventHelper
import app.common.text.codec.impl.TextDecoder
import app.activity.AppManager
import app.lifecycle.fragment.LoadingFragment
import app.feature.nav.callback.AdManager
import app.network2.FragmentNavigator
import app.ui.adtab.FragmentFactory
import app.crashlog.StatusBarHelper
import app.startup.core.common.log.Logger2 as LogUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.core.text.codec.StringDecoder
import com.qq.e.base.IStart

/**
 * Registers this activity with ARouter under this path so it can be opened by route.
 */
@Route(path = "/startup/page/main")
class MainActivity : AppCompatActivity(), AdManager, IStart {

    private fun readIntent() {
        getIntent()
    }

    /**
     * Must return a LoadingFragment, because onCreate casts the result to that type.
     */
    private fun createFragment(): Fragment {

        return LoadingFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate so no window background is drawn behind the content.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        LogUtils.debug(TextDecoder.decode(byteArrayOf(), 129), TextDecoder.decode(byteArrayOf(), 132) + AppManager.getApplication().packageManager.getApplicationInfo(packageName, 0).className)
        readIntent()
        if ((getIntent().action == StringDecoder.decode(byteArrayOf(), 204) && getIntent().categories.contains(TextDecoder.decode(byteArrayOf(), 113)))) {
            val eventValue = StringDecoder.decode(byteArrayOf(), 240)
            val eventName = TextDecoder.decode(byteArrayOf(), 191)
            EventHelper.trackEvent(byteArrayOf(), 153, eventName, eventValue)
        }
        if (getIntent().getStringExtra(StringDecoder.decode(byteArrayOf(), 96)) == TextDecoder.decode(byteArrayOf(), 251)) {
            val eventValue = StringDecoder.decode(byteArrayOf(), 152)
            val eventName = TextDecoder.decode(byteArrayOf(), 53)
            EventHelper.trackDetail(byteArrayOf(), 208, eventName, eventValue)
            val eventValue1 = TextDecoder.decode(byteArrayOf(), 59)
            val eventName1 = TextDecoder.decode(byteArrayOf(), 80)
            EventHelper.trackEvent(byteArrayOf(), 152, eventName1, eventValue1)
        }
        StatusBarHelper.setTransparentStatusBar(window)
        val fragment = createFragment()
        (fragment as LoadingFragment).observeResult(supportFragmentManager).firstElement().subscribe {
            // Runs only for the first result, since firstElement ends the stream after one item.
            FragmentNavigator.replaceFragment(supportFragmentManager, FragmentFactory.INSTANCE.createFragment(), android.R.id.content, StringDecoder.decode(byteArrayOf(), 61))
        }
    }

    /**
     * getIntent() still returns the original launch intent here, because setIntent is not called.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntent()
    }
}
