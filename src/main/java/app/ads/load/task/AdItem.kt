package app.ads.load.task

import ads.nativead.view.holder.AdStatus
import ads.nativead.view.holder.NativeAdHolder
import app.cache.request.ResourceKey

/** An ad load job as the ad queues hold it. */
interface AdItem {
    val adData: ResourceKey

    val priority: Int

    /** How many loads the job may try. */
    val currentEntry: Int

    /** How long a load may take. */
    val maxAge: Int

    fun enqueue()

    fun close()

    fun setCurrentJob(job: NativeAdHolder?)

    fun getCurrentJob(): NativeAdHolder?

    fun reportState(status: AdStatus, message: String)

    fun applyState(status: AdStatus, message: String)
}
