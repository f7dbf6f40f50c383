package ui.binding.list

/**
 * A heading row of the hourly forecast list.
 */
class LabelItem
