/*
 * Fragment that shows a loading screen while a request resolves, then reports an integer result
 * code to whoever subscribed through observeResult. After the activity is created, it starts a
 * five-second timer and observes the cache LiveData in RequestConfig. A state update cancels the
 * timer and either loads content into the container or reports -3 and removes the fragment.
 * handleResult maps each load result by its meta ordinal to a background change, a result code or
 * removal. All result codes go through the lazily created navigator.
 */
package app.lifecycle.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ad.callback.Envelope
import app.ads.sdk.loader.source.AdSourceUtil
import app.ads.loader.RequestConfig
import app.base.ui.BindingFragment
import app.binding.timer.AnalyticsBridge
import app.databinding3.binding.LoadingBinding
import app.dialog.observe.AdError2
import app.logging2.Logs
import app.overlay.control.TypedValue2
import app.strings.decode.TextDecoder
import app.task.queue.ActionIds
import app.ui.view.removeFromParent
import com.text.codec.runtime.StringDecoder
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.JvmStatic

class LoadingFragment : BindingFragment<LoadingBinding>() {

    /**
     * Lazily created navigator that collects result codes and forwards them to observers.
     */
    private val navigator by lazy { AdError2(this) }

    /**
     * Kept so that handleStateChange can cancel the pending timeout. It stays null until
     * onActivityCreated, and the safe call skips cancel in that case.
     */
    private var timeoutTimer: ActionIds.Handle? = null

    companion object {
        /** Creates a new instance of the loading fragment with empty arguments. */
        @JvmStatic
        fun newInstance() = LoadingFragment().apply { arguments = Bundle() }

        /* === State / callback handlers === */
        private fun handleStateChange(self: LoadingFragment, status: Envelope<*>) {
            // The timeout is cancelled on any state, success or failure, before a branch is
            // chosen.
            self.timeoutTimer?.cancel()
            if (status.isSuccess) {
                self.showLoading()
            } else {
                self.navigator.setResult(-3)
                self.removeFragment()
            }
        }

        private fun handleResult(self: LoadingFragment, result: TypedValue2<*>) {
            Logs.logFatal(TextDecoder.decode(byteArrayOf(), 165) + result.meta)
            // For example, ordinal 7 logs, reports -2 and removes the fragment. Ordinal 4 reports
            // -1 but keeps the fragment shown. Ordinals not listed do nothing.
            when (result.meta.ordinal) {
                3 -> {
                    /* White background, loading image removed */
                    val bindingView = self.binding
                    bindingView.container.background = ColorDrawable(Color.WHITE)
                    bindingView.loadingImage.removeFromParent()
                }
                4 -> {
                    self.navigator.setResult(-1)
                }
                6 -> {
                    self.navigator.setResult(-3)
                    self.removeFragment()
                }
                7 -> {
                    Logs.debug(StringDecoder.decode(byteArrayOf(), 245))
                    self.navigator.setResult(-2)
                    self.removeFragment()
                }
                else -> { /* ignore other metas */ }
            }
        }

        /**
         * Reports -3 when no state arrived before the timer fired. Unlike the failure branches, it
         * does not remove the fragment.
         */
        private fun handleTimeout(self: LoadingFragment) {
            Logs.logFatal(TextDecoder.decode(byteArrayOf(), 177))
            self.navigator.setResult(-3)
        }
    }

    /* === Fragment lifecycle === */

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LoadingBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /* Analytics + start timeout timer */
            AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 220))

            // Scheduled before observeState, so timeoutTimer is already assigned when the first
            // state is handled.
            timeoutTimer = ActionIds(timerHost())
                .schedule(5_000L) { handleTimeout(this) }
            observeState()
    }
    /**
     * Places this fragment into android.R.id.content through the navigator and returns the stream
     * that receives the -1, -2 and -3 codes set in this class.
     */
    fun observeResult(manager: FragmentManager): Observable<Int> =
        navigator.replaceFragment(manager, android.R.id.content, StringDecoder.decode(byteArrayOf(), 206), this)


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /* === Helpers === */

    private fun observeState() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        RequestConfig.instance.cacheLiveData.observe(viewLifecycleOwner) { handleStateChange(this, it) }
    }

    private fun showLoading() {
        // Results go to handleResult, which may repaint this container, report a code or remove
        // the fragment.
        AdSourceUtil.getInstance().loadIntoView(StringDecoder.decode(byteArrayOf(), 153), binding.container, viewLifecycleOwner) { result -> handleResult(this, result) }
    }

    private fun removeFragment() {
        // parentFragmentManager throws when the fragment is not attached. That case is caught, and
        // the removal is skipped.
        val manager = try {
            parentFragmentManager
        } catch (e: Exception) {
            null
        }
        if (manager != null) {
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            // Lets the removal happen even after the host has saved its state; the saved state
            // then may not record it.
            transaction.commitAllowingStateLoss()
        }
    }
}
