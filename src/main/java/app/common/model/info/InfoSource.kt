package app.common.model.info

/** Something that can describe itself in one line. */
interface InfoSource {
    fun summary(): String
}
