/*
 * Stores the fragment from a request's result in a shared reference, so the caller can read it
 * after the request call returns.
 */
package app.databinding.state

import androidx.fragment.app.Fragment
import app.request.RequestBuilder
import app.request.ResultListener
import kotlin.jvm.internal.Ref

class ResultRefListener(private val ref: Ref.ObjectRef<Fragment?>) : ResultListener {
    override fun onResult(result: RequestBuilder) {
        ref.element = result.fragment
    }

}
