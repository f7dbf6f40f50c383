package app.base.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.qq.e.base.IBase
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * Base activity with early‑exit support, lifecycle scope, result holder,
 * and cleanup via onRelease().
 * - isAllowed() allows subclasses to perform early checks.
 * - exitActivity() delegates to finish(); subclasses can override to change exit behavior.
 * - dismissActivity() delegates to finish().
 * - onRelease() is executed exactly once in onDestroy or onPause (if finishing).
 * - lifecycleCoroutineScope exposes the activity's lifecycle‑bound coroutine scope.
 * - View cache for found views.
 */
abstract class BaseActivity : AppCompatActivity(), IBase {

    private var cleanupDone = false
    private fun runCleanupOnce() {
        if (!cleanupDone) {
            cleanupDone = true
            onRelease()
        }
    }

    val viewCache = mutableMapOf<Int, View>()

    private var resultHolder = AtomicReference<Any?>()

    fun setResultHolder(holder: AtomicReference<Any?>) {
        resultHolder = holder
    }

    fun getResultHolder(): AtomicReference<Any?> = resultHolder
    private var checkPassed = true

    fun isCheckPassed(): Boolean = checkPassed
    val lifecycleCoroutineScope: CoroutineScope
        get() = lifecycleScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData(savedInstanceState)
        checkPassed = isAllowed()
        if (!checkPassed) {
            exitActivity()
            return
        }
        setupContent()
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            runCleanupOnce()
        }
    }
    /**
     * Called from onCreate with the saved state, before [isAllowed] is checked.
     */
    open fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Returns the title to be displayed as the page title.
     * Override this method to provide a custom title.
     * @return An empty string by default.
     */
    open fun getPageTitle(): String {
        return ""
    }

    /**
     * Called once when the activity is finishing or destroyed.
     * Use this for cleanup.
     */
    open fun onRelease() {}

    /**
     * Called from onCreate once [isAllowed] has passed.
     */
    abstract fun setupContent()

    override fun onDestroy() {
        super.onDestroy()
        runCleanupOnce()
    }

    open fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun isAllowed(): Boolean = true


    /**
     * Called to exit the activity when early checks fail.
     * By default it finishes the activity; subclasses can override to change behavior.
     */
    open fun exitActivity() {
        finish()
    }

    /**
     * Dismisses the activity (finishes it by default).
     */
    open fun dismissActivity() {
        finish()
    }
}
