// Stand-in for ExternalAdaptManager of AndroidAutoSize (me.jessyan.autosize), which is not served.
// Only the members that the app calls; own code written from its callers.
package me.jessyan.autosize.external;

import java.util.HashSet;
import java.util.Set;

/** Activities that are left at the system's density. */
public class ExternalAdaptManager {
    private final Set<Class<?>> cancelled = new HashSet<>();

    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> activityClass) {
        cancelled.add(activityClass);
        return this;
    }

    public boolean isCancelAdapt(Class<?> activityClass) {
        return cancelled.contains(activityClass);
    }
}
