/*
 * Holds one grid cell's text; only value is mutable, and StatsObserver overwrites it in place.
 */
package app.calendar.service

data class StatsItem(val title: String, val label: String, var value: String)
