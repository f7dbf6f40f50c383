package app.consent

import android.app.Activity
import app.ad.callback.ResultCallback

/** Reports whether the received result code equals RESULT_OK; null counts as not OK. */
class BooleanResultLambda(
    private val onResult: ResultCallback<Boolean>,
) : (Int?) -> Unit {
    override fun invoke(resultCode: Int?) {
        val granted = resultCode == Activity.RESULT_OK
        onResult.accept(granted)
    }
}
