package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.lifecycle.flow.FallbackLazyProperty
import app.lifecycle.once.OnceObserver
import app.lifecycle.viewmodel.binding.LifecycleBoundDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lifecycle rules that the app's screens and loggers rest on. */
@RunWith(RobolectricTestRunner::class)
class LifecycleRulesTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun onceObserverSkipsTheCurrentValueAndForwardsLaterOnes() {
        val seen = mutableListOf<Boolean>()
        val state = MutableLiveData(true)
        state.observeForever(OnceObserver(Observer { seen.add(it) }))
        state.value = false
        state.value = true
        assertEquals(listOf(false, true), seen)
    }

    @Test
    fun streamsBoundToAScreenEndWhenItIsDestroyedUntilTheBindingIsReactivated() {
        val owner = Owner()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val binding = LifecycleBoundDisposable(owner)
        val source = PublishSubject.create<Int>()
        val received = source.compose(binding.untilDisposed<Int>()).test()
        source.onNext(1)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        source.onNext(2)
        received.assertValues(1).assertComplete()
        assertTrue(binding.isDisposed)

        binding.reactivate()
        assertFalse(binding.isDisposed)
    }

    @Test
    fun fallbackIsUsedOnlyWhenThePrimaryGivesNothingAndTheValueIsKept() {
        var primaryCalls = 0
        val holder = object {
            var fromPrimary: String by FallbackLazyProperty({ "fallback" }, { primaryCalls++; "primary" })
            var fromFallback: String by FallbackLazyProperty({ "fallback" }, { null })
        }
        assertEquals("primary", holder.fromPrimary)
        assertEquals("primary", holder.fromPrimary)
        assertEquals(1, primaryCalls)
        assertEquals("fallback", holder.fromFallback)
        holder.fromFallback = "set"
        assertEquals("set", holder.fromFallback)
    }
}
