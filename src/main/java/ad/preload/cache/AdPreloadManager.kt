package ad.preload.cache

import ad.manager.AdRequestManager
import app.net.request.RequestHelper
import ads.nativead.view.holder.NativeAdHolder
import app.ad.log.log
import app.ads.loader.LogChannel
import app.ads.load.task.AdItem
import app.ads.loader.RequestConfig
import app.cache.request.FetchRequest
import app.cache.request.TypeFilter
import app.cache.request.ResourceKey
import app.text.builder.DecodedText
import app.text.cipher.StringCipher
import com.text.codec.StringDecoder

/**
 * Global preload cache manager.
 *
 * Cached ads are grouped by ad key.
 */
class AdPreloadManager {

    // key: adKey, value: preloaded ad list
    private val adsByKey = mutableMapOf<String, MutableList<NativeAdHolder>>()

    /**
     * Add a preloaded ad to cache.
     * Grouped by adKey.
     */
    fun addAd(adKey: String, ad: NativeAdHolder) {
        LogChannel.log(
            StringDecoder.decode(byteArrayOf(), 35),
            DecodedText.concatDecoded(byteArrayOf(), 160, StringBuilder(), adKey),
        )
        adsByKey.getOrPut(adKey) { mutableListOf() }.add(ad)
    }

    /**
     * Pick one available ad.
     * Prefer the ready param of the request manager, for supported types fall back
     * to the cached ad with the highest priority.
     */
    fun prepareAd(key: ResourceKey): NativeAdHolder? {
        // Ready param from the request manager
        val param = AdRequestManager.shared().getReadyParam(key.name)
        LogChannel.log(
            StringDecoder.decode(byteArrayOf(), 241),
            StringCipher.decode(byteArrayOf(), 208) + param?.type + StringCipher.decode(byteArrayOf(), 143) + param?.platform + StringCipher.decode(byteArrayOf(), 110) + param?.index,
        )
        var ad: NativeAdHolder? = param?.let { NativeAdHolder(key, it) }
        if (ad == null && RequestHelper.isUrlBlocked(key.type)) {
            ad = selectHighestPriority(key.value)
        }
        LogChannel.log(
            StringCipher.decode(byteArrayOf(), 255),
            StringDecoder.decode(byteArrayOf(), 90) + ad?.adHost?.type + StringCipher.decode(byteArrayOf(), 77) + ad?.adHost?.platform + StringCipher.decode(byteArrayOf(), 80) + ad?.adHost?.index,
        )
        return ad
    }

    /**
     * Check if cache has usable ad items.
     */
    fun hasAvailable(key: ResourceKey): Boolean {
        return getTotalCount(key) > 0
    }

    /**
     * Remove an ad from the list of its key.
     */
    fun removeAd(adKey: String, ad: NativeAdHolder) {
        adsByKey[adKey]?.takeIf { it.isNotEmpty() }?.remove(ad)
    }

    /**
     * Build a load item for a single key when it may be preloaded.
     */
    fun requestAd(type: String): AdItem? {
        val configCache = RequestConfig.getInstance().currentCache
        if (configCache == null) {
            LogChannel.log(
                StringCipher.decode(byteArrayOf(), 105),
                StringCipher.decode(byteArrayOf(), 133),
            )
            return null
        }

        // Find config for this ad key
        val resourceKey = configCache.findItem(type, 2)
        if (resourceKey == null) {
            LogChannel.log(
                StringCipher.decode(byteArrayOf(), 211),
                DecodedText.joinDecoded(byteArrayOf(), 70, StringBuilder(), type),
            )
            return null
        }

        if (shouldSkip(resourceKey)) {
            return SessionDispatcher(
                FetchRequest(resourceKey.name),
                resourceKey,
            )
        }

        LogChannel.log(
            StringDecoder.decode(byteArrayOf(), 239),
            DecodedText.joinDecoded(byteArrayOf(), 121, StringBuilder(), type),
        )
        return null
    }

    /**
     * Build load items for all configured keys that have no available ad.
     */
    fun getConfiguredAds(): List<AdItem>? {
        if (!RequestConfig.getInstance().debugEnabled) {
            LogChannel.log(
                StringCipher.decode(byteArrayOf(), 117),
                StringCipher.decode(byteArrayOf(), 26),
            )
            return null
        }

        val configCache = RequestConfig.getInstance().currentCache
        if (configCache == null) {
            LogChannel.log(
                StringCipher.decode(byteArrayOf(), 83),
                StringDecoder.decode(byteArrayOf(), 75),
            )
            return null
        }

        return loadCandidates(configCache)
    }

    fun getTotalCount(key: ResourceKey): Int {
        val SDKReadyCount = isAdReady(key)
        val cacheReadyCount = refreshAndCount(key)
        val builder = StringBuilder()
        DecodedText.appendDecodedInt(byteArrayOf(), 9, builder, SDKReadyCount)
        LogChannel.log(
            StringDecoder.decode(byteArrayOf(), 112),
            DecodedText.concatDecodedInt(byteArrayOf(), 22, builder, cacheReadyCount),
        )
        return SDKReadyCount + cacheReadyCount
    }

    /**
     * Remove expired ads, then return available count.
     */
    private fun refreshAndCount(key: ResourceKey): Int {
        evictExpired(key.value)
        return getAvailableAds(key.value)?.size ?: 0
    }

    /**
     * Remove all expired ads in one cache bucket.
     */
    private fun evictExpired(adKey: String) {
        val pool = adsByKey[adKey]
        if (pool.isNullOrEmpty()) return
        val iterator = pool.iterator()
        while (iterator.hasNext()) {
            val ad = iterator.next()
            if (ad.isExpired) {
                val builder = StringBuilder()
                DecodedText.appendDecoded(byteArrayOf(), 10, builder, adKey)
                LogChannel.log(
                    StringDecoder.decode(byteArrayOf(), 192),
                    builder.append(StringCipher.decode(byteArrayOf(), 172)).append(ad.height).toString(),
                )
                ad.release()
                iterator.remove()
            }
        }
    }

    /**
     * Get cached ads that are still unloaded.
     */
    fun getAvailableAds(adKey: String): List<NativeAdHolder>? {
        return adsByKey[adKey]?.mapNotNull {
            if (!it.isLoaded) {
                it
            } else {
                null as NativeAdHolder?
            }
        }
    }

    /**
     * Whether the key may be loaded: strict mode is on, nothing is available yet,
     * and the key is listed in the hosts, white list or ignored keys.
     */
    private fun shouldSkip(key: ResourceKey): Boolean {
        if (RequestConfig.getInstance().strictMode) {
            return if (hasAvailable(key)) {
                LogChannel.log(
                    StringCipher.decode(byteArrayOf(), 121),
                    StringCipher.decode(byteArrayOf(), 202) + key.value
                )
                false
            } else {
                val config = RequestConfig.getInstance()
                config.hosts.contains(key.name) || config.whiteList.contains(key.type) || config.ignoredKeys.contains(
                    key.value
                )
            }
        } else {
            LogChannel.log(
                StringCipher.decode(byteArrayOf(), 223),
                StringDecoder.decode(byteArrayOf(), 115) + key.value
            )
        }
        return false
    }

    /**
     * 是否可以从loader拿到结果
     */
    private fun isAdReady(key: ResourceKey): Int {
        if (AdRequestManager.shared().isADReady(key.name))
            return 1
        return 0
    }

    /**
     * 选择list里面priority最高的元素
     */
    private fun selectHighestPriority(adKey: String): NativeAdHolder? {
        return getAvailableAds(adKey)?.maxByOrNull { it.height }
    }

    /**
     * Gather keys from hosts, white list and ignored keys.
     * Only keys without available ads are returned.
     */
    private fun loadCandidates(configCache: TypeFilter): List<AdItem>? {
        val keys = mutableSetOf<ResourceKey>()
        collect(
            configCache,
            RequestConfig.getInstance().hosts,
            keys,
            0,
        )
        collect(
            configCache,
            RequestConfig.getInstance().whiteList,
            keys,
            1,
        )
        collect(
            configCache,
            RequestConfig.getInstance().ignoredKeys,
            keys,
            2,
        )
        if (keys.isEmpty()) return null
        return keys.mapNotNull { key ->
            if (!hasAvailable(key)) {
                SessionDispatcher(FetchRequest(key.name), key)
            } else {
                null as SessionDispatcher?
            }
        }
    }

    // Adds the cache items found for the given keys
    private fun collect(
        cache: TypeFilter,
        keys: Collection<String>,
        into: MutableSet<ResourceKey>,
        type: Int,
    ) {
        if (keys.isEmpty()) return
        for (key in keys) {
            val item = cache.findItem(key, type) ?: continue
            into.add(item)
        }
    }

    companion object {

        private val sharedInstance: AdPreloadManager by lazy { AdPreloadManager() }

        @JvmField
        val LOG_TAG: String = StringCipher.decode(byteArrayOf(), 249)

        @JvmStatic
        fun getInstance(): AdPreloadManager {
            return sharedInstance
        }
    }
}
