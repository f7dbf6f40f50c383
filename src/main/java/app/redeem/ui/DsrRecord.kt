/*
 * Holds an editable date and type, with the date defaulting to creation time.
 */
package app.redeem.ui

import java.util.Date

/**
 * Fields are var so the record can be changed in place.
 */
data class DsrRecord(

    var date: Date = Date(),
    var type: String = ""

)
