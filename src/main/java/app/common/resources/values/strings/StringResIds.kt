package app.common.resources.values.strings

import com.lql.wlqx.R

/** String resource ids that the about list reads by name. */
object StringResIds {
    object Values {
        val textRes = R.string.text_res
    }
}
