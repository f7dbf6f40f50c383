/*
 * Pairs a request with its result callback and supplies a comparator for Binding objects. The
 * comparator puts the highest priority first and, on equal priority, puts non-preferred bindings
 * ahead of preferred ones.
 */
package app.request;

import app.sdk.core.module.Binding;

import java.util.Comparator;

public class RequestQueueEntry {
    public RequestBuilder2 request;
    public ResultListener callback;

    public static class PriorityComparator implements Comparator {
        public PriorityComparator(ComparatorTag tag) {}

        @Override
        public int compare(Object first, Object second) {
            Binding left = (Binding) first;
            Binding right = (Binding) second;
            // For left priority 5 and right priority 3 this gives -2, so left sorts first.
            int result = right.priority - left.priority;
            if (result == 0 && !left.isPreferred() && right.isPreferred()) {
                result = -1;
            } else if (result == 0 && left.isPreferred() && !right.isPreferred()) {
                result = 1;
            }

            return result;
        }
    }
}
