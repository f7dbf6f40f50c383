/*
 * Hosts one child fragment, which it asks FragmentRegistry for by a fixed key on its first resume
 * and places in its content frame.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.state.showFragmentById
import app.fragment.registry.FragmentRegistry
import app.strings.codec.TextDecoder
import app.ui.base.BaseBindingFragment
import app.ui.binding2.BaseViewBinding
import app.base.ui.viewmodel.TabViewModel
import com.lql.wlqx.R

class ContainerFragment : BaseBindingFragment<BaseViewBinding, TabViewModel>(R.layout.ssm) {
    override fun initViews() {}
    override fun onFirstResume() {
        val f: Fragment? = FragmentRegistry.createFragment(
            TextDecoder.decode(
                byteArrayOf(),
                213
            )
        )
        // When the registry returns no fragment for the key, the container stays empty.
        if (f != null) {
            showFragmentById(getChildFragmentManager(), binding.contentFrame.id, f)
        }
    }

    override fun createViewModel(): TabViewModel {
        return ViewModelProvider(this).get(TabViewModel::class.java)
    }
}
