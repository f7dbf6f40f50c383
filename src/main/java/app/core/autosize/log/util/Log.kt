package app.core.autosize.log.util

import app.ad.log.LogUtils

/** Writes [message] under [tag] to the app's log. */
fun log(tag: String, message: String) = LogUtils.log(tag, message)
