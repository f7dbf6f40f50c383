package app.core.ads.impl.state

/** The two ad switches that the state dispatcher sets. */
object AdStateFlags {
    @Volatile
    private var firstTypeEnabled = false

    @Volatile
    private var secondTypeEnabled = false

    @JvmStatic
    fun setFirstTypeEnabled(enabled: Boolean) {
        firstTypeEnabled = enabled
    }

    @JvmStatic
    fun setSecondTypeEnabled(enabled: Boolean) {
        secondTypeEnabled = enabled
    }
}
