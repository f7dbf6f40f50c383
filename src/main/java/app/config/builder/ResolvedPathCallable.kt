package app.config.builder

import android.content.Context
import app.base.ui.AppHolder
import app.cache.ManifestMetaData
import java.util.concurrent.Callable

/**
 * Reads the value stored under [key], falling back to [defaultValue] when it is missing.
 */
open class ResolvedPathCallable(
    private val context: Context = AppHolder.getApplication(),
    private val key: String,
    private val defaultValue: String = ""
) : Callable<String> {

    override fun call(): String {
        return ManifestMetaData.readMetaData(context, key, defaultValue) ?: defaultValue
    }
}
