package app.fragment.router

import android.content.Context
import android.content.ContextWrapper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter as NavigatorHost

class NavContextWrapper(base: Context) : ContextWrapper(base) {
    
    val router: NavigatorHost = NavigatorHost.getInstance()
    
    // Builds a postcard for the path, lets the caller configure it, then navigates from the base context.
    fun navigate(path: String, config: Postcard.() -> Unit): Any? {
        val postcard: Postcard = router.build(path)
        postcard.config()
        return postcard.navigation(baseContext)
    }
}
