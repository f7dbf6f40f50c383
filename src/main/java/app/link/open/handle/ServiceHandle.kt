package app.link.open.handle

/** A routed service that [app.session.timer.SessionTimer] reloads before a repeated refresh. */
interface ServiceHandle {
    fun reload()
}
