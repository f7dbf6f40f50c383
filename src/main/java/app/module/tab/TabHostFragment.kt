/*
 * Shows one child fragment inside its own layout. On first resume it asks FragmentRegistry for a
 * fragment by a decoded key and, if one is returned, places it in the binding's frameLayout
 * through the child fragment manager.
 */
package app.module.tab

import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseBindingFragment
import app.databinding.state.showFragmentById
import app.fragment.registry.FragmentRegistry
import app.base.ui.viewmodel.TabViewModel
import oOoOoOO.oo00OO.binding.scroll.ScrollLayoutBinding
import app.util.text.codec.bytes.ByteStringDecoder
import com.lql.wlqx.R

class TabHostFragment : BaseBindingFragment<ScrollLayoutBinding, TabViewModel>(R.layout.guv) {

    override fun createViewModel(): TabViewModel {
        // The provider is scoped to the host activity, so other fragments that request
        // TabViewModel from the same activity share this instance.
        return ViewModelProvider(requireActivity()).get(TabViewModel::class.java)
    }

    override fun initViews() {}

    override fun onFirstResume() {
        val viewBinding = binding
        val fragment = FragmentRegistry.createFragment(ByteStringDecoder.decode(byteArrayOf(), 248))
        if (fragment != null){
            showFragmentById(childFragmentManager, viewBinding.frameLayout.id, fragment);
        }
    }
}
