/*
 * Copies each reported request's fragment into a shared reference, so the caller reads the latest
 * one afterwards.
 */
package app.ui.actions

import app.request.RequestBuilder
import app.request.ResultListener
import kotlin.jvm.internal.Ref

class ResultSetter(val target: Ref.ObjectRef<Any?> ) : ResultListener {
    override fun onResult(result: RequestBuilder) {
        target.element = result.fragment; }
}
