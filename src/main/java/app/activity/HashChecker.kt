package app.activity

/**
 * The flag that [AppManager.checkIntegrity] reports; [AppManager.init] sets it.
 */
object HashChecker {
    private var flag = false

    fun setFlagOverride(flag: Boolean) {
        this.flag = flag
    }

    fun isFlagged(): Boolean = flag
}
