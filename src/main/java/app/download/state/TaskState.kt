package app.download.state

/** The state of the running download task that [TaskHolder] keeps. */
class TaskState
