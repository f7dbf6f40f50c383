// Stand-in for the string-hiding runtime's loader hook, which the request interceptor calls after
// each hidden key it decodes: the hidden-string stand-ins hold their values already, so there is nothing to load.
package app.databinding.factory

object ProviderHolder {
    fun ensureLoaded() {}
}
