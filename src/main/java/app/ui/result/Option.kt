/*
 * Root of the sealed result type that getOrElse matches as Success or Idle.
 */
package app.ui.result

sealed class Option<out T>
