package app.base.config

/**
 * Keys of the remote config switches that hold back a tab's fragment, and the error that a
 * held-back tab gives.
 */
object ConfigKeys {
    const val availableSkip = "tabSkipCached"

    const val disabledSkip = "tabDisabled"

    const val pausedSkip = "tabPaused"

    const val errorSdkNotReady = "tab fragment held back"
}
