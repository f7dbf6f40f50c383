/*
 * Unbounded, thread-safe FIFO queue of reusable objects; acquire takes from the head and returns
 * null when empty, while offer and recycle both append without checking for duplicates.
 */
package app.tasks

import com.strings.codec.runtime.StringDecoder
import java.util.concurrent.ConcurrentLinkedQueue

class ObjectPool<T> {
    private val items: ConcurrentLinkedQueue<T> = ConcurrentLinkedQueue()

    fun acquire(): T? = items.poll()

    fun remove(obj: T): Boolean = items.remove(obj)

    fun size(): Int = items.size

    fun isNotEmpty(): Boolean = items.size > 0

    fun offer(item: T) {
        items.add(item)
    }

    fun contains(item: T): Boolean = items.contains(item)

    fun recycle(obj: T) {
        items.add(obj)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 152)
    }
}
