/*
 * Runs one ad unit's loads one at a time. Items enter the pool through enqueueAd or prependAd.
 * requestAd takes one from the pool, or from AdPreloadManager when asked, and either binds an
 * already prepared NativeAdHolder or starts a load through AdRequestManager. The shared `loading`
 * flag blocks a second load: while it is set, AdLoadTask items go back to the pool and other items
 * are reported FAILED. LoadCallback clears the flag on FINISH and calls reportLoadState, which
 * calls requestAd again to process the next item.
 */
package ad.queue

import ads.nativead.view.holder.AdStatus
import ads.nativead.view.holder.NativeAdHolder
import ad.manager.AdRequestManager
import ad.preload.cache.AdPreloadManager
import ad.preload.cache.SessionDispatcher
import app.ad.log.log
import app.ads.loader.RequestConfig
import app.ads.load.task.AdItem
import app.ads.load.task.AdLoadTask
import app.ads.loader.LogChannel
import app.channel.handler.ChannelHandler
import app.tasks.ObjectPool
import app.util.strings.codec.core.StringCodec
import com.text.codec.core.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class AdLoader(private val adUnitId : String){

    /**
     * The tag ends with the ad unit id, so each log line shows which unit it came from.
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), 21) + adUnitId + "]"

    private val queue = ObjectPool<AdItem>()
    /**
     * Set to true in loadAd just before a request starts, and set back to false only when
     * LoadCallback receives FINISH.
     */
    private val loading = AtomicBoolean(false)

    private fun peekCurrentAd(): AdItem? {
        return queue.acquire()
    }

    /**
     * Only requestAd calls this, and only for an AdLoadTask, so reportLoadState here always
     * receives true.
     */
    private fun bindRecord(record: AdItem, data: NativeAdHolder) {
        LogChannel.log(TAG, StringCodec.decode(byteArrayOf(), 114) + data.width + StringDecoder.decode(byteArrayOf(), 27) + data.height)
        record.setCurrentJob(data)
        record.applyState(AdStatus.WAITING, "")
        record.applyState(AdStatus.RUNNING, "")
        reportLoadState(record is AdLoadTask)
    }

    /**
     * Calls requestAd right away: true lets the next round ask AdPreloadManager when the pool
     * yields nothing, and false only reads the pool.
     */
    private fun reportLoadState(jobSuccess : Boolean) {
        LogChannel.log(TAG,"${StringCodec.decode(byteArrayOf(), 88)}$jobSuccess[$adUnitId]")
        requestAd(jobSuccess)

    }

    /**
     * 若指定要加载则尝试加载广告, 否则返回null
     */
    private fun fetchAdItem(load : Boolean): AdItem? {
        return if(load) AdPreloadManager.getInstance().requestAd(adUnitId) else null
    }


    private fun loadAd(record: AdItem) {
        val adData = record.adData
        LogChannel.log(TAG, StringCodec.decode(byteArrayOf(), 85) + adData)
        // A SessionDispatcher whose data is cached and available is marked SHOWING and RUNNING
        // without a request, and `loading` stays unchanged.
        if (record is SessionDispatcher) {
            val cacheDescriptor = RequestConfig.instance.currentCache
            if (cacheDescriptor != null && cacheDescriptor.rowIsType246(adData)
                &&  AdPreloadManager.getInstance().hasAvailable(adData)) {
                LogChannel.log(TAG, StringCodec.decode(byteArrayOf(), 44))
                record.reportState(AdStatus.SHOWING, StringCodec.decode(byteArrayOf(), 51))
                record.applyState(AdStatus.RUNNING, "")
                reportLoadState(false)
                return
            }
        }
        // Set before the request, so requestAd calls made during this load take the busy branch.
        loading.set(true)
        val attempts = record.currentEntry
        val timeout = record.maxAge
        LogChannel.log(TAG,"${StringCodec.decode(byteArrayOf(), 76)}$attempts${StringCodec.decode(byteArrayOf(), 210)}$timeout")
        // For example, attempts 3 and timeout 0 go to the loadAd overload; plain requestAd is used
        // only when both are zero or less.
        if(attempts <= 0 && timeout <= 0){
            AdRequestManager.shared().requestAd(adData.name,LoadCallback(record))
        } else {
            AdRequestManager.shared().loadAd(adData.name, LoadCallback(record),attempts,timeout)
        }
    }

    fun enqueueAd(ad : AdItem){
        queue.recycle(ad)
        requestAd()
    }

    fun requestAd(load : Boolean = false) {
        LogChannel.log(TAG,"${StringCodec.decode(byteArrayOf(), 255)}$load${StringDecoder.decode(byteArrayOf(), 132)}${queue.size()}${StringCodec.decode(byteArrayOf(), 206)}$adUnitId]")
        //检查队列中是否有广告数据
        val record : AdItem? = peekCurrentAd() ?: fetchAdItem(load)
        // Neither the pool nor the preload manager gave an item, so nothing is started.
        if(record == null){
            LogChannel.log(TAG, StringDecoder.decode(byteArrayOf(), 52))
            return
        }
        var activeWait = false
        // Only AdLoadTask items can use a prepared holder; any other item always needs an active
        // load.
        val isRecord = record is AdLoadTask
        if(!isRecord){
            LogChannel.log(TAG, StringCodec.decode(byteArrayOf(), 126))
            activeWait = true
        }
        else {
            val data = AdPreloadManager.getInstance().prepareAd(record.adData)
            // 有缓存广告, 直接回调, 不用外部加载
            if(data == null){
                LogChannel.log(TAG, StringCodec.decode(byteArrayOf(), 116))
                activeWait = true
            } else {
                bindRecord(record, data)
            }
        }
        LogChannel.log(TAG,"${StringCodec.decode(byteArrayOf(), 203)}$activeWait${StringDecoder.decode(byteArrayOf(), 116)}${loading.get()}")
        // If the item was bound from a prepared holder, activeWait stays false and no load is
        // started here.
        if(activeWait){
            // While a load is running, AdLoadTask items are kept for a later round and other items
            // fail at once.
            if(loading.get()) {
                LogChannel.log(TAG, StringCodec.decode(byteArrayOf(), 144))
                // 正在加载时, 任务放回队列, 其余直接失败
                if(isRecord)queue.offer(record)
                else{
                    record.reportState(AdStatus.FAILED, StringCodec.decode(byteArrayOf(), 145))
                }

            } else {
                loadAd(record)
            }
        }
    }

    // 移除队列
    fun removeAd(ad : AdItem){
        queue.remove(ad)
    }

    /**
     * Adds through offer, the same call requestAd uses to put a busy item back, then runs
     * requestAd at once.
     */
    fun prependAd(data: AdItem){
        queue.offer(data)
        requestAd()
    }

     fun containsAd(adData: AdItem): Boolean {
        return queue.contains(adData)
    }

    private fun hasQueuedAd(): Boolean {
        return queue.isNotEmpty()
    }

    /**
     * A handler is made for each item passed to AdRequestManager, and every state it receives is
     * passed on to that item.
     */
    inner class LoadCallback(private val adItem: AdItem) : ChannelHandler(adItem.adData){

        override fun applyState(status: AdStatus, message: String) {
            super.applyState(status, message)
            adItem.reportState(status, message)
            when (status) {
                AdStatus.SHOWING -> {
                    // A SessionDispatcher that is showing moves the queue on without waiting for
                    // FINISH.
                    if(adItem is SessionDispatcher) reportLoadState(false)
                }
                AdStatus.FINISH -> {
                    // Clears the flag first, so the requestAd started below can begin a new load;
                    // the callback stored under this name is set to null.
                    loading.set(false)
                    AdRequestManager.shared().registerCallback(adItem.adData.name,null)
                    //通知下一次加载，重试
                    reportLoadState(isStateSync()  && adItem is AdLoadTask)
                }
                else -> {}
            }
        }
    }
}
