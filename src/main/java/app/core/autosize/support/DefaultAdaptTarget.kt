package app.core.autosize.support

import app.ad.callback.AdaptTarget

/** Adaptation before a device target is set: no system proxy. */
class DefaultAdaptTarget : AdaptTarget {
    override fun isEnabled(): Boolean = false
}
