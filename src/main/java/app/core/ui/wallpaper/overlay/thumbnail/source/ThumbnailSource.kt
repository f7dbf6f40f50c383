package app.core.ui.wallpaper.overlay.thumbnail.source

/** Which picture the wallpaper's overlay icon shows. */
enum class ThumbnailSource {
    DEFAULT
}
