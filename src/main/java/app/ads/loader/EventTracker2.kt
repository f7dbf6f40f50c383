package app.ads.loader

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

    companion object {
        private val instance = EventTracker2()

        @JvmStatic
        fun getInstance(): EventTracker2 = instance
    }
}
