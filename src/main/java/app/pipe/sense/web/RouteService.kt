/*
 * Declares an ARouter provider whose resolveRoute emits a RouteInfo as a Single; isReady is true
 * only for status 8.
 */
package app.pipe.sense.web

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.rxjava3.core.Single

interface RouteService : IProvider {
    data class RouteInfo(val status: Int, val path: String) {
        fun isReady(): Boolean = status == 8
    }

    fun resolveRoute(serviceKey: String): Single<RouteInfo>

    fun navigateTo(path: String)
}
