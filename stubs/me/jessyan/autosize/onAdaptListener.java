// Stand-in for onAdaptListener of AndroidAutoSize (me.jessyan.autosize), which is not served.
// Only the members that the app calls; own code written from its callers.
package me.jessyan.autosize;

import android.app.Activity;

/** Told before and after an activity's screen density is adapted to the design size. */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
