package app.request;

/**
 * Marker argument of {@link RequestQueueEntry.PriorityComparator}'s constructor.
 */
final class ComparatorTag {
    private ComparatorTag() {
    }
}
