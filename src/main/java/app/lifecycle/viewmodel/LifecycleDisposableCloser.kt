/*
 * Adapts a LifecycleBoundDisposable to Closeable so that closing it disposes the holder.
 */
package app.lifecycle.viewmodel

import app.lifecycle.viewmodel.binding.LifecycleBoundDisposable
import java.io.Closeable

class LifecycleDisposableCloser(private val holder: LifecycleBoundDisposable) : Closeable {

    override fun close() = holder.dispose()
}
