/*
 * Base dialog that builds its content through a subclass hook in init and, when shown, sizes its
 * window as fractions of the default display size.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.core.text.codec.impl.StringCipher
import com.lql.wlqx.R

/**
 * Function: Dialog基类
 */
abstract class BaseDialog(context: Context) : Dialog(
    context, R.style.xra
) {
    private val windowManager: WindowManager
    private val display: Display
    var inflater: LayoutInflater

    init {
        windowManager = context.getSystemService(StringCipher.decode(byteArrayOf(), 254)) as WindowManager
        display = windowManager.defaultDisplay
        inflater = LayoutInflater.from(context)
        // Runs from the base constructor, so subclass properties are not yet initialized here; a
        // null view throws.
        setContentView(createContentView()!!)
    }

    /**
     * 创建对话框内容视图，在构造时调用，此时 inflater 已可用
     */
    abstract fun createContentView(): View?
    fun showWithSize(heightRatio: Float, widthRatio: Float) {
        super.show()
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.width = (display.width * widthRatio).toInt() // 宽度
        // A ratio of 0 keeps the window's existing height; with a display 1080 px wide, a width
        // ratio of 0.75 gives 810.
        if (heightRatio != 0f) {
            lp.height = (display.height * heightRatio).toInt() // 高度
        }
        window!!.attributes = lp
    }

    override fun show() {
        showWithSize(heightRatio, widthRatio)
    }

    companion object {
        private const val widthRatio = 0.75f
        private const val heightRatio = 0.0f
    }
}
