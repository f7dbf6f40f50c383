/*
 * Mutable holder for a download progress snapshot: count, optional title, level and message.
 */
package app.download.progress

class DownloadProgress {
    var count: Int = 0
    var title: String? = null
    var level: Int = 0
    var message: String = ""
}
