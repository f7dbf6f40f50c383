package app.download.model

internal data class TaskRecord(
    var url: String = "",
    var savePath: String = "",
    var fileName: String = "",
) {
    /** Extra payload; not part of equals, hashCode or toString. */
    var tag: Any? = null
}
