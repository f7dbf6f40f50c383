/*
 * Turns each click on its view into a back-click call on the held TitleBarView.
 */
package app.fragment.click

import android.view.View
import com.lorviren.TitleBarView

class RunnableClickListener(private val fragmentBase: TitleBarView) : View.OnClickListener {

    override fun onClick(v: View) {
        TitleBarView.mode
        fragmentBase.onBackClick()
    }
}
