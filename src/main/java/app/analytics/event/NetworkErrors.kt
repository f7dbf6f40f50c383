package app.analytics.event

/**
 * Errors raised for answers of the config server.
 */
object NetworkErrors {
    /** The server answered, but with a code other than success. */
    class ServerException(val code: Int, message: String?) : RuntimeException(message)
}
