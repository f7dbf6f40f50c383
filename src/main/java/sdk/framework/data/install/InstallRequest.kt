package sdk.framework.data.install

/**
 * What the install report sends: the signature read from the package and the HTTP client class.
 */
class InstallRequest private constructor(
    var sign: String?,
    val clientClass: Class<*>?,
) {
    class Builder {
        private var sign: String? = null
        private var clientClass: Class<*>? = null

        fun setSign(sign: String): Builder = apply { this.sign = sign }

        fun setClientClass(clientClass: Class<*>): Builder = apply { this.clientClass = clientClass }

        fun build(): InstallRequest = InstallRequest(sign, clientClass)
    }
}
