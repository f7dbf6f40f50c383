/*
 * Click handler that passes the stored view, not the clicked view argument, to the action.
 */
package app.ui.actions

import android.view.View

class ViewClickListener(val action: (View) -> Unit, val view: View) : View.OnClickListener {
    override fun onClick(view: View) { action(this.view); }
}
