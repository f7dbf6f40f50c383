/*
 * Fills up to five frames of the scroll panel layout with child fragments, each looked up in
 * FragmentRegistry by a decoded key when initViews runs. The SpeechController view model is taken
 * from the host activity's ViewModelProvider. A Starter service is resolved lazily through
 * AppFactory on first access.
 */
package app.databinding.main

import androidx.lifecycle.ViewModelProvider
import app.databinding.state.showFragmentById
import app.ui.base.BaseBindingFragment
import app.fragment.registry.FragmentRegistry
import app.core.AppFactory
import app.databinding.main.layout.ScrollPanelBinding
import app.start.contract.Starter
import app.speech.SpeechController
import app.security.strings.cipher.StringCipher
import com.lql.wlqx.R
import com.obfuscator.runtime.strings.StringDecoder

class ContainerFragment : BaseBindingFragment<ScrollPanelBinding, SpeechController>(R.layout.i54) {

    // Resolves the Starter service through the router, using the alias only when one is given.
    private val viewModel2: Starter by lazy {
        val alias = ""
        // The request object is built first so that a qualifier can be set on its registry before
        // get() resolves the instance.
        val request = AppFactory.forClass(Starter::class.java)
        if (alias.isNotEmpty()) {
            request.registry.qualifier = alias
        }
        request.get() as Starter
    }

    // Attaches each registered fragment to its frame, skipping keys with no fragment.
    override fun initViews() {

        // The frames are filled in the order one to five, and a missing registry entry leaves only
        // its own frame empty.
        binding.apply {

            FragmentRegistry.getFragment(StringCipher.decode(byteArrayOf(), 166))?.let {
                // Using childFragmentManager nests the fragment inside this one, so it follows
                // this fragment's lifecycle rather than the activity's.
                showFragmentById(childFragmentManager, frameOne.id, it)
            }

            FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 254))?.let {
                showFragmentById(childFragmentManager, frameTwo.id, it)
            }

            FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 120))?.let {
                showFragmentById(childFragmentManager, frameThree.id, it)
            }

            FragmentRegistry.getFragment(StringCipher.decode(byteArrayOf(), 71))?.let {
                showFragmentById(childFragmentManager, frameFour.id, it)
            }

            FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 45))?.let {
                showFragmentById(childFragmentManager, frameFive.id, it)
            }
        }

    }

    /**
     * Always true for this screen.
     */
    override val statusBarLight: Boolean?
        get() = true

    override fun createViewModel(): SpeechController {
        // Scoping to requireActivity() lets every fragment in the same activity share one
        // SpeechController, which outlives this fragment's view. It throws IllegalStateException
        // if the fragment is not attached.
        return ViewModelProvider(requireActivity()).get(SpeechController::class.java)
    }

    override fun onDestroyView() {

        // Adds nothing beyond the base behaviour.
        super.onDestroyView()
    }

}
