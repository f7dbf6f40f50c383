package app.permission.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Turns each trigger item into the answer to a request for [permissions]. */
class PermissionTransformer(
    private val requester: PermissionRequester,
    private val permissions: Array<String>
) : ObservableTransformer<Any, Boolean> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Boolean> =
        upstream.flatMap { requester.request(permissions) }
}
