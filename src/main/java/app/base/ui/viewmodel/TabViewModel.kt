package app.base.ui.viewmodel

import app.lifecycle.viewmodel.BaseViewModel

/**
 * State of the tab host, shared by the fragments of the main activity.
 */
class TabViewModel : BaseViewModel()
