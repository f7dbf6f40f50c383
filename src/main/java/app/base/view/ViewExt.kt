package app.base.view

import android.view.View

/** Detaches this view from its parent, if it has one. */
fun View.removeFromParent() = app.ui.view.removeFromParent(this)
