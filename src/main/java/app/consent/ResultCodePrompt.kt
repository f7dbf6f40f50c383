/*
 * Maps an activity result code straight onto the callback: only Activity.RESULT_OK gives true,
 * while null or any other code gives false, and there is no retry.
 */
package app.consent

import android.app.Activity
import app.ad.callback.ResultCallback

internal class ResultCodePrompt(
    private val callback: ResultCallback<Boolean>
) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        handleResultCode(code)
    }

    private fun handleResultCode(code: Int?) {
        if (code == null || code != Activity.RESULT_OK) {
            callback.accept(false)
        } else {
            callback.accept(true)
        }
    }
}
