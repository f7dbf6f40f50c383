/*
 * Lazily fetches an AdSourceUtil from AppFactory once; initAdSources hands it a new FragmentLoader
 * and skips setup when the lookup gave null.
 */
package app.databinding.factory

import app.core.AppFactory


private val adSourceUtil: AdSourceUtil? by lazy {
    AppFactory.forClass(AdSourceUtil::class.java).get()
}

fun initAdSources() {
    adSourceUtil?.setup(FragmentLoader.create())
}
