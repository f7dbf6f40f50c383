package app.core.tabs

import app.lifecycle.viewmodel.BaseViewModel

/** The model of the settings list page; the page keeps its items itself. */
class ActionIds : BaseViewModel()
