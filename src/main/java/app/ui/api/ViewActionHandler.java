/*
 * Handler contract: canHandle tests a View, bindView binds one within a FragmentActivity, and
 * attachActivity takes an Activity.
 */
package app.ui.api;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface ViewActionHandler {
    boolean canHandle(View action);

    void bindView(FragmentActivity activity, View view);

    void attachActivity(Activity activity);
}
