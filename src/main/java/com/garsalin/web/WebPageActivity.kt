/*
 * Shows two routed fragments side by side in this activity's layout. onCreate takes a RouteRequest
 * from the shared FragmentRouter and finishes at once when none is present. Otherwise it applies
 * the request to this activity and stores it back under another key. It then builds two fragments
 * from ARouter paths and commits each into its own container. Activity results go to a lazily
 * created WebViewModel.
 */
package com.garsalin.web

import androidx.lifecycle.ViewModelProvider
import app.base.ui.BaseActivity2
import app.base.ui.BaseFragment
import app.pipe.sense.web.RouteNavigator
import app.pipe.sense.web.WebViewModel
import com.alibaba.android.arouter.launcher.ARouter
import app.task.queue.FragmentRouter
import app.util.strings.codec.core.TextDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.lql.wlqx.R
import com.text.codec.core.StringDecoder

/**
 * 页面 Activity
 *
 * 从 Router 取出 RouteRequest，并将两个路由 Fragment 分别放入各自的容器。
 */
@Route(path = "/pipe/page/web")
class WebPageActivity : BaseActivity2() {

    /**
     * The instance is created on first access. Scoping it to this activity returns the same
     * ViewModel on later gets, and NewInstanceFactory needs WebViewModel to have a no-argument
     * constructor.
     */
    private val viewModel: WebViewModel by lazy {
        val vmStoreOwner = this
        val vmFactory = ViewModelProvider.NewInstanceFactory()
        ViewModelProvider(vmStoreOwner, vmFactory).get(WebViewModel::class.java)
    }

    // 容器 ID 常量
    private val fragmentContainerId = R.id.jmv
    private val secondaryContainerId = R.id.cvj

    // 页面信息
    @JvmField
    var pageFlag: Boolean = false
    @JvmField
    var pageUrl: String = ""
    @JvmField
    var pageTitle: String = ""
    @JvmField
    var pageTag: String = ""
    @JvmField
    var pageKey: String = TextDecoder.decode(byteArrayOf(), 179)

    override fun setupContent() {
        // replaceFragment targets R.id.jmv and R.id.cvj, so this layout must contain both views
        // when the transactions run.
        setContentView(R.layout.jvv)
    }

    /**
     * 转发 Activity 结果到 ViewModel
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its requestCode, and the ViewModel decides which
        // results belong to its file chooser.
        requireViewModel().onFileChooserResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // 从 Router 获取 RouteRequest
        FragmentRouter.getInstance()

        val routeKey = StringDecoder.decode(byteArrayOf(), 179)
        // The safe cast gives null for a missing entry or for a value of another type.
        val routeRequest = FragmentRouter.getInstance()[routeKey] as? RouteNavigator.RouteRequest

        // Without a request the activity closes before adding any fragment.
        if (routeRequest == null) {
            finish()
            return
        }

        // 将 RouteRequest 绑定到当前 Activity
        routeRequest.applyToIntent(this)

        // 将 RouteRequest 存回 Router
        FragmentRouter.getInstance().put(StringDecoder.decode(byteArrayOf(), 71), routeRequest)

        // 使用 Router 构建 Fragment 实例
        val routerInstance = ARouter.getInstance()

        // 构建主 Fragment
        val webPageRoutePostcard = routerInstance.build(TextDecoder.decode(byteArrayOf(), 59))
        // The cast throws if the route does not yield a BaseFragment, and a null result throws as
        // well.
        val fragment = webPageRoutePostcard.navigation() as BaseFragment

        // 构建第二个 Fragment
        val placeholderPostcard = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), 222))
        val fragment001 = placeholderPostcard.navigation() as BaseFragment

        // 将两个 Fragment 放入各自的容器
        replaceFragment(fragment, fragmentContainerId)
        // Each fragment goes in its own transaction, so each commit is scheduled independently.
        replaceFragment(fragment001, secondaryContainerId)
    }

    /**
     * 替换 Fragment
     */
    private fun replaceFragment(fragment: BaseFragment, containerId: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(containerId, fragment)
        // A fade transition is set on each replacement.
        transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    /**
     * 获取 ViewModel
     */
    private fun requireViewModel(): WebViewModel {
        return viewModel
    }
}
