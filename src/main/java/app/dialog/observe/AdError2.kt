/*
 * AdManager for Int results, using 0 as its default value.
 */
package app.dialog.observe

import androidx.lifecycle.LifecycleOwner

class AdError2 : AdManager<Int> {
    constructor() : super()

    constructor(owner: LifecycleOwner) : super(owner)

    override fun defaultValue(): Int = 0
}
