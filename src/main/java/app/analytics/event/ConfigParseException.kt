/*
 * Carries an integer code and detail text alongside the exception message.
 */
package app.analytics.event

class ConfigParseException(
    message: String?,
    val code: Int,
    val detail: String
) : IllegalStateException(message)
