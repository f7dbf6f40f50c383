package app.session.timer

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The stored timing state of [SessionTimer]: a time and whether it counts as an anchor. */
@Parcelize
data class TimedResult(val timestamp: Long, val result: Boolean) : Parcelable
