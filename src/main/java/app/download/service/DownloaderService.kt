/*
 * Exposes downloading as a routed service. init creates and registers a single DownloadReceiver.
 * navigateTo and resolveRoute pass the path straight to DownloadHelper.
 */
package app.download.service

import android.content.Context
import app.pipe.sense.web.RouteService
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.core.Single

@Route(path = "/extsrv/downloader")
class DownloaderService : RouteService {
    private var receiver: app.download.service.DownloadReceiver? = null

    override fun init(context: Context?) {
        // Create and register the download receiver only once.
        if (receiver == null && context != null) {
            val r = app.download.service.DownloadReceiver(context)
            receiver = r
            r.register()
        }
    }

    override fun navigateTo(path: String) {
        DownloadHelper.startDownload(path)
    }

    /**
     * The route info comes asynchronously from the download status lookup for the path.
     */
    override fun resolveRoute(path: String): Single<RouteService.RouteInfo> {
        return DownloadHelper.queryStatusAsync(path)
    }
}
