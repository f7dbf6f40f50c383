package app.lifecycle.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindRxLifecycleTrigger
import app.base.ui.AppHolder
import app.lifecycle.viewmodel.binding.LifecycleBoundDisposable

abstract class BaseViewModel : ViewModel() {

    private val triggerLazy = lazy {
        LifecycleBoundDisposable().also {
            bindRxLifecycleTrigger(this@BaseViewModel, LifecycleDisposableCloser(it))
        }
    }

    /**
     * The bridging RX handle for life cycle binding observables
     */
    val trigger: LifecycleBoundDisposable
        get() = triggerLazy.value

    /**
     * The application associated with this viewMode
     */
    val application: Application
        get() = AppHolder.getApplication()

    private val state = MutableLiveData<Any>()

    /**
     * The loading state that a BaseVmBindingFragment shows
     */
    fun stateLiveData(): LiveData<Any> = state

    /**
     * Statically type casted application
     * @param T type override
     * @return application of type T
     */
    inline fun <reified T> applicationAs(): T {
        return application as T
    }
}
