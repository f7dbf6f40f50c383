package app.module

/** An event that a module reports, named by the module's type. */
class Event(val type: String)
