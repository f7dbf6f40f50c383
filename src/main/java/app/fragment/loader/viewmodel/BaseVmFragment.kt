/*
 * Base fragment that asks a view model shared across the activity for a child fragment matching
 * its titleText, then shows it in its container. createBinding shows or hides the header according
 * to showHeader. Once the binding is ready, loadData shows the progress view and hands showResult
 * to the view model as the callback.
 */
package app.fragment.loader.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.ui.BindingFragment
import app.ad.callback.Envelope
import app.main.ui.binding.AdTask
import app.crashlog.DebugLog
import app.crashlog.FragmentNavigator
import app.secure.text.codec.cipher.StringCipher

abstract class BaseVmFragment : BindingFragment<AdTask>() {

    /**
     * Created on first use and scoped to the activity, so fragments in one activity share one view
     * model; first use needs an attached fragment.
     */
    private val viewModelLazy by lazy { ViewModelProvider(requireActivity()).get(FragmentLoaderViewModel::class.java) }

    abstract val titleText: String

    override fun onBindingReady() {
        super.onBindingReady()
        loadData()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdTask {
        return AdTask.inflate(inflater, container, false).apply {
            if (showHeader()) {
                headerView.visibility = View.VISIBLE
            } else {
                headerView.visibility = View.GONE
            }
        }
    }

    /**
     * 是否显示顶部标题栏
     */
    open fun showHeader(): Boolean = false


    private fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }


    private fun loadData() {
        DebugLog.logWarning(
            StringCipher.decode(byteArrayOf(), 114),
            StringCipher.decode(byteArrayOf(), 135) + titleText
        )
        showProgress()


        viewModelLazy.requestFragment(requireActivity(), titleText, this::showResult)
    }


    /**
     * Non-null data replaces the container's content; otherwise progress stays visible, content
     * hides and the message, or an empty string, shows.
     */
    private fun showResult(results: Envelope<Fragment>) {

        val fragment = results.data
        if (fragment != null) {
            hideProgress()
            FragmentNavigator.replaceFragment(
                childFragmentManager,
                fragment,
                binding.container.id
            )
        } else {
            showProgress()
            binding.contentView.visibility = View.GONE;

            binding.messageView.text = results.message ?: ""
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringCipher.decode(byteArrayOf(), 107)
    }
}
