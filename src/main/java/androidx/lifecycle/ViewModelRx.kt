package androidx.lifecycle

import java.io.Closeable

/** Closes [trigger] when [viewModel] is cleared. */
fun bindRxLifecycleTrigger(viewModel: ViewModel, trigger: Closeable) {
    viewModel.addCloseable(trigger)
}
