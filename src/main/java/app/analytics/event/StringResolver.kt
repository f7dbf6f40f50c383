package app.analytics.event

/**
 * Resolves the tag of a config field ([app.ad.config.Tag]) to the field's JSON name: the config
 * server names these fields by their tags.
 */
object StringResolver {
    @JvmStatic
    fun resolve(tag: String): String? = tag.ifEmpty { null }
}
