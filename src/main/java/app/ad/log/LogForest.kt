package app.ad.log

import app.lazy2.LazyHolder
import app.network2.ProcessInfo
import app.util.strings.codec.impl.TextDecoder
import app.util.text.helper.MiscHelper
import com.guard.strings.codec.StringDecoder

/**
 * Logging dispatcher.
 *
 * Prefixes every tag and forwards to the [LogcatTree] backend produced by
 * [create]. Logging stays disabled until [setEnabled] turns it on.
 */
internal class LogForest : LazyHolder<AdLogger>(), AdLogger {
    private var enabled: Boolean = false
    private var tagPrefix: String = StringDecoder.decode(byteArrayOf(), 108)

    override fun create(): AdLogger = LogcatTree()

    override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        getValue().log(priority, prefixTag(tag), message, throwable)
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun isEnabled(): Boolean = enabled

    fun getTagPrefix(): String = tagPrefix

    /**
     * Sets the tag prefix, appending the current process suffix when there is one.
     */
    fun setTagPrefix(value: String) {
        val suffix = ProcessInfo.getProcessSuffix(ProcessInfo.getCurrentProcessName())
        tagPrefix =
            if (suffix.isNullOrEmpty()) {
                value
            } else {
                MiscHelper.appendDecodedThenText(byteArrayOf(), 131, MiscHelper.newBuilder(value), suffix)
            }
    }

    fun tagged(tag: String): TaggedLogger {
        return TaggedTree(tag)
    }

    /**
     * Prepends the current tag prefix to [tag].
     */
    private fun prefixTag(tag: String): String {
        val builder = StringBuilder().append(tagPrefix)
        return MiscHelper.appendDecodedThenText(byteArrayOf(), 134, builder, tag)
    }

    internal class TaggedTree(
        private var tag3: String,
    ) : TaggedLogger() {
        override var tag: String
            get() = tag3
            set(value) { tag3 = value }
    }

    companion object {
        @JvmField
        val defaultTag: String = TextDecoder.decode(byteArrayOf(), 225)
        private val lazyInstance: Lazy<LogForest> = lazy { LogForest() }

        @JvmStatic
        val instance: LogForest
            get() = lazyInstance.value
    }
}
