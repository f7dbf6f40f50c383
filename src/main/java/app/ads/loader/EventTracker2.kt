package app.ads.loader

import androidx.lifecycle.MutableLiveData
import app.cache.request.IndexedEntry
import app.cache.request.ResourceKey
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the ads that were shown, so that their placements can be loaded again in the
 * background while each one's own check still holds.
 */
class EventTracker2 private constructor() {

    private val entries = CopyOnWriteArrayList<IndexedEntry>()

    fun register(entry: IndexedEntry) {
        entries.remove(entry)
        entries.add(entry)
    }

    /** Whether any shown ad waits to be loaded again. */
    fun getLoggingEnabled(): Boolean = entries.isNotEmpty()

    /** The placements of the shown ads whose check still holds, each once. */
    fun getDistinctItems(): List<ResourceKey> =
        entries.filter { it.pending?.apply() != false }.map { it.entry }.distinct()

    /** Whether an ad id names a placement that ends in its slot number (`name_1`). */
    fun hasValidSuffix(id: String): Boolean {
        val at = id.lastIndexOf('_')
        return at in 1 until id.length - 1 && id.substring(at + 1).all { it.isDigit() }
    }

    /** The shown ads that wait to be shown again, in the order they were shown. */
    val pending: List<IndexedEntry> get() = entries

    /** Whether the shown ads are taken up again (the same switch that the reload reads). */
    val verbose: Boolean get() = getLoggingEnabled()

    /** How long the show task waits before it takes up the next shown ad. */
    val timeoutMillis: Long = 0L

    /** The first shown ad that waits, taken off the list; null when none waits. */
    val pendingEntry: IndexedEntry? get() = entries.firstOrNull()?.also { entries.remove(it) }

    /** The types of the shown ads that were taken up, for the ad layer to show again. */
    val messages = MutableLiveData<String>()

    companion object {
        @JvmField
        val instance = EventTracker2()

        @JvmStatic
        fun getInstance(): EventTracker2 = instance
    }
}
