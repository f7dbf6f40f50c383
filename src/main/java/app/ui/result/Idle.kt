package app.ui.result

/** The empty [Option] (Idle.java is its decompiled Java copy, which stays out of the build). */
object Idle : Option<Nothing>()
