package app.pipe.sense.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BindingFragment
import app.fragment.router.cacheLookup
import app.pipe.sense.web.databinding.WebToolbarBinding
import app.task.queue.FragmentRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.codec.strings.decode.StringDecoder

/**
 * Toolbar fragment for web pages: shows [title] and finishes the activity on navigation click.
 */
@Route(path = "/pipe/sense/webToolbar")
class WebToolbarFragment : BindingFragment<WebToolbarBinding>() {

    @JvmField
    var title = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebToolbarBinding {
        return WebToolbarBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing is set up unless a handler has been registered for this toolbar
        val handler = cacheLookup(FragmentRouter.getInstance(), StringDecoder.decode(byteArrayOf(), 89)) as ToolbarHook.Handler?
            ?: return
        handler.attach(this)
        binding.toolbar.let {
            it.title = title
            it.setNavigationOnClickListener {
                activity?.finish()
            }
        }
    }
}
