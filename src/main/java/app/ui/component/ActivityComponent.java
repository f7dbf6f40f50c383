/*
 * Bundles the host activity, a platform context, a scale factor and a TabPagerLayout into one
 * immutable holder used as a component factory.
 */
package app.ui.component;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.raltenex.tabs.TabPagerLayout;

public final class ActivityComponent implements
        app.ui.factory.ComponentFactories.ComponentFactory {
    public final FragmentActivity activity;
    public final Context platformContext;
    public final float activityScale;
    public final TabPagerLayout settings;

    /**
     * Arguments arrive in a different order from the fields: settings first, platform context
     * last.
     */
    public ActivityComponent(TabPagerLayout settings, FragmentActivity activity, float
            activityScale, Context platformContext) {
        this.settings = settings;
        this.activity = activity;
        this.activityScale = activityScale;
        this.platformContext = platformContext;
    }
}
