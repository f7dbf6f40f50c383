/*
 * Full-screen dialog that hosts a fragment built by RouteNavigator for a web target.
 * onActivityCreated reads url, title and subtitle from the arguments and puts the url in the
 * toolbar. It builds the fragment from a RouteRequest and adds it to the binding's container. The
 * toolbar's navigation button dismisses the dialog, and each dismissal sets result code 1.
 */
package app.ui.dialog2

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.dialog.observe.BaseBindingDialogFragment
import app.main.ui.binding.ActivityLauncher
import app.crashlog.StatusBarHelper
import app.pipe.sense.web.RouteNavigator
import app.secure.text.codec.cipher.StringCipher
import com.alibaba.android.arouter.facade.annotation.Route
import com.lql.wlqx.R

/**
 * 显示网页的fragment
 */
@Route(path = "/open/dialog/web")
open class WebDialogFragment : BaseBindingDialogFragment() {

    private lateinit var binding: ActivityLauncher

    @JvmField
    var url = ""

    @JvmField
    var title = ""

    @JvmField
    var subtitle: String? = ""


    override fun getBackgroundDrawable(): Drawable {
        return ResourcesCompat.getDrawable(
            resources,
            android.R.color.white,
            null
        )!!
    }

    /**
     * The inflated binding is stored in the lateinit field that onActivityCreated uses, so this
     * must run before that.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        binding = ActivityLauncher.inflate(inflater, parent, false)
        return binding
    }

    /**
     * MATCH_PARENT here and in getWindowHeight makes the dialog fill the window.
     */
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowAnimations(): Int {
        return 49
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.let {
            StatusBarHelper.setTransparentStatusBar(it)
        }
        // A missing key gives an empty string, but with no arguments Bundle the safe call yields
        // null and toString produces the text "null".
        url = arguments?.getString(StringCipher.decode(byteArrayOf(), 220), "").toString()
        title = arguments?.getString(StringCipher.decode(byteArrayOf(), 169), "").toString()
        subtitle = arguments?.getString(StringCipher.decode(byteArrayOf(), 210), "").toString()
        binding.toolbar.setTitle(url)


        binding.toolbar.setNavigationOnClickListener {

            dismiss()
        }

        val fragment = RouteNavigator.getService(
            requireContext(),
            RouteNavigator.RouteRequest(target = url, title = title, extra = subtitle ?: "")
        )


        val transaction = childFragmentManager.beginTransaction()

        // The fragment is added under a fixed tag and the commit runs asynchronously.
        transaction.add(binding.container.id, fragment, StringCipher.decode(byteArrayOf(), 7)).commit()


    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setResultCode(1)

    }


    override fun getTheme(): Int {
        return R.style.WebDialogTheme
    }

    companion object {

        @JvmField
        val TAG: String = StringCipher.decode(byteArrayOf(), 131)

        @JvmStatic
        fun create(): WebDialogFragment {
            return WebDialogFragment()
        }
    }
}
