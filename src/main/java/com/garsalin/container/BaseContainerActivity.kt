/*
 * Hosts a single Fragment inside this activity, chosen at run time. isAllowed resolves the
 * fragment and reports success only when one was found. It first looks in the shared
 * FragmentRouter under a decoded key, and otherwise builds one by reflection from a class name in
 * the activity's meta-data. onCreate then commits the resolved fragment into getContainerId(). The
 * toolbar navigation button and the system back button both go through navigateBack.
 */
package com.garsalin.container

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.ui.BaseActivity2
import app.logging2.Logs
import app.task.queue.FragmentRouter
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.lql.wlqx.R
import com.text.codec.core.StringDecoder

@Route(path = "/base/page/container")
open class BaseContainerActivity : BaseActivity2() {
    /**
     * Defaults to the window content view, so the fragment fills the activity unless
     * setContainerId or an override of getContainerId names another view.
     */
    private var containerId: Int = android.R.id.content
    private var currentFragment: Fragment? = null

    companion object {
        @JvmField
        val FRAGMENT_KEY = TextDecoder.decode(byteArrayOf(), 245)
        @JvmField
        val CONTAINER_TAG = StringDecoder.decode(byteArrayOf(), 234)
    }

    override fun setupContent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 为 Toolbar 设置返回按钮
        findViewById<Toolbar>(R.id.smh)?.setNavigationOnClickListener {
            navigateBack()
        }

        // 设置返回按钮监听器
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        // When the check fails, the activity exits before any fragment transaction is started.
        if (!isCheckPassed()) {
            // 校验失败：交由基类处理
            exitActivity()
            return
        }

        // 校验通过：加载已解析的 Fragment
        currentFragment?.let { fragment ->
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(getContainerId(), fragment, fragment::class.java.name)
                .commit()
        }
    }

    /**
     * This has a side effect: each call resolves the fragment again and overwrites
     * currentFragment.
     */
    override fun isAllowed(): Boolean {
        // 解析 Fragment
        resolveFragment()
        return currentFragment != null
    }

    /**
     * 解析 Fragment
     */
    private fun resolveFragment() {
        FragmentRouter.getInstance()

        val key = TextDecoder.decode(byteArrayOf(), 202)
        // The safe cast turns a missing entry, or a non-Fragment value, into null, which falls
        // through to the meta-data path.
        currentFragment = FragmentRouter.getInstance()[key] as? Fragment
        if (currentFragment == null) {
            resolveFromIntent()
        }
    }

    /**
     * 从 Activity 的 meta-data 中读取 Fragment 类名并反射创建实例
     */
    private fun resolveFromIntent() {
        val tagIntent = TextDecoder.decode(byteArrayOf(), 43)
        val startTime = System.currentTimeMillis()
        // Any exception from getActivityInfo yields null, so no class is loaded.
        val fragmentClassName = try {
            extractFragmentName(packageManager.getActivityInfo(ComponentName(this, this::class.java), PackageManager.GET_META_DATA))
        } catch (error: Exception) {
            null
        }
        if (!fragmentClassName.isNullOrEmpty()) {
            currentFragment = try {
                // This needs a public no-argument constructor. A missing class, a missing
                // constructor or a throwing constructor leaves currentFragment null, and a
                // non-Fragment instance becomes null through as?.
                val fragmentClass = Class.forName(fragmentClassName)
                val fragmentInstance = fragmentClass.getConstructor().newInstance()
                fragmentInstance as? Fragment
            } catch (error: Exception) {
                null
            }
        }
        // The elapsed time covers the meta-data lookup and instantiation, and it is logged whether
        // or not a fragment was created.
        val loadTime = System.currentTimeMillis() - startTime
        val logger = Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 157))
        val builder = StringBuilder()
        builder.append('[')
        builder.append(tagIntent)
        MiscHelper.appendDecoded(byteArrayOf(), 252, builder, loadTime)
        logger.infoShort(builder.append(TextDecoder.decode(byteArrayOf(), 124)).toString())
    }

    private fun extractFragmentName(activityInfo: ActivityInfo): String? {
        val key = TextDecoder.decode(byteArrayOf(), 222)
        // Returns null when the activity declares no meta-data bundle or the key is absent.
        return activityInfo.metaData?.getString(key)
    }


    /**
     * 跳转逻辑（返回上一页面）
     */
    private fun navigateBack() {
        // For example, with two back-stack entries one is popped. With none left, the activity
        // finishes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * 获取容器 ID
     */
    open fun getContainerId(): Int {
        return containerId
    }

    /**
     * 设置容器 ID
     */
    fun setContainerId(id: Int) {
        containerId = id
    }

    /**
     * 获取当前 Fragment
     */
    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

}
