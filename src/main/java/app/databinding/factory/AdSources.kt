package app.databinding.factory

import app.core.AppFactory
import app.databinding.state.FragmentLoader

private val adSourceUtil: AdSourceUtil? by lazy {
    AppFactory.forClass(AdSourceUtil::class.java).get()
}

fun initAdSources() {
    adSourceUtil?.setup(FragmentLoader.create())
}
