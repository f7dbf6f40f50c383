/*
 * Forwards every AdEventReporter call to the object returned by LazyHolder's getValue. It is
 * exposed as one shared instance through getInstance, so callers reach the delegate through a
 * single front. create() is the override that builds a ConsoleLogger when a new delegate is made.
 */
package app.ad.tracking

import app.lazy2.LazyHolder
import com.encoded.strings.runtime.StringDecoder

/**
 * Delegating implementation of AdEventReporter that forwards all calls to the current instance.
 * Uses LazyHolder internally.
 */
class DelegatingSender : LazyHolder<AdEventReporter>(), AdEventReporter {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build only one DelegatingSender.
         */
        private val lazyInstance: Lazy<DelegatingSender> = lazy { DelegatingSender() }
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 139)

        /**
         * Gets the singleton instance of DelegatingSender.
         */
        @JvmStatic
        fun getInstance(): DelegatingSender {
            return lazyInstance.value
        }
    }

    override fun create(): AdEventReporter {
        return ConsoleLogger()
    }

    override fun reportEvent(eventName: String, params: Map<String, String>) {
        // The target is looked up through getValue on every call rather than kept in a field, so
        // each call goes to whatever the holder returns at that moment.
        getValue().reportEvent(eventName, params)
    }

    override fun reportCode(code: Int) {
        getValue().reportCode(code)
    }

    override fun reportType(type: Int) {
        getValue().reportType(type)
    }

    override fun reportStatus(status: Int) {
        getValue().reportStatus(status)
    }

    override fun send(message: String) {
        getValue().send(message)
    }
}
