package app.dashboard.fragment

/** A row of a list page as the page loaded it: the item and its summary. */
class Segment(val item: BaseItem) {
    var summary: CharSequence = ""
}
