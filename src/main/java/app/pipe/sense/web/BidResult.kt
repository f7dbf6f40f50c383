package app.pipe.sense.web

import com.alibaba.android.arouter.facade.template.IProvider

/** Service found by route that hands the web fragment a listener for its pages. */
interface BidResult : IProvider {
    fun createCallback(title: String?): PageLoadListener?
}
