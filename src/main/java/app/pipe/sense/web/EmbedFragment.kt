/*
 * Hosts a routed child fragment under a toolbar. Once the activity is created, it reads three
 * string arguments and shows the first as the toolbar title. It then passes the other two to a
 * second route resolved through ARouter and adds the resulting fragment into the binding's
 * container. The toolbar's navigation icon closes the hosting activity.
 */
package app.pipe.sense.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseFragment
import app.base.ui.BaseActivity
import app.base.ui.BindingFragment
import app.pipe.sense.web.databinding.EmbedBinding
import com.alibaba.android.arouter.launcher.ARouter
import app.text.codec.core.util.TextDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.strings.codec.util.StringDecoder

@Route(path = "/pipe/sense/web/embed")
class EmbedFragment : BindingFragment<EmbedBinding>() {

    @JvmField
    var title: String = ""

    @JvmField
    var url: String = ""

    @JvmField
    var source: String = ""

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): EmbedBinding {
        return EmbedBinding.inflate(inflater, root, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the arguments bundle is absent, the null result's toString stores the text "null"
        // here rather than the empty default.
        title = arguments?.getString(TextDecoder.decode(byteArrayOf(), 39), "").toString()
        url = arguments?.getString(StringDecoder.decode(byteArrayOf(), 29), "").toString()
        source = arguments?.getString(StringDecoder.decode(byteArrayOf(), 112), "").toString()
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(this) }
        // The cast requires the route to resolve to a BaseFragment; any other result makes this
        // line throw.
        val fragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), 167))
            .withString(StringDecoder.decode(byteArrayOf(), 82), url)
            .withString(TextDecoder.decode(byteArrayOf(), 158), source)
            .navigation() as BaseFragment
        // The child fragment manager ties the embedded fragment's lifetime to this fragment, and
        // each run of onActivityCreated adds one more instance.
        childFragmentManager.beginTransaction().apply {
            add(binding.container.id, fragment, StringDecoder.decode(byteArrayOf(), 253))
        }.commit()

    }

    companion object {
        /**
         * If the fragment is detached or its activity is not a BaseActivity, the click does
         * nothing.
         */
        private fun onBackClicked(embedFragment: EmbedFragment) {
            (embedFragment.activity as? BaseActivity)?.dismissActivity()

        }

    }

}
