package app.lazy

import app.core.AppFactory
import app.databinding.feature.extra.ExtraMarker

object LazyHolder {
    val lazyExtra by lazy {
        val builder = AppFactory.forClass(ExtraMarker::class.java)
        val name = ""
        // Only a non-empty name overrides the lookup name
        if (name.isNotEmpty()) {
            builder.registry.qualifier = name
        }
        builder.get()
    }
}
