/*
 * Service module whose create builds a fresh SwipeMenuFragment per call and ignores the given
 * Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.redeem.ui.SwipeMenuFragment;

public class SwipeMenuFragmentFactory implements ServiceModule {

    public SwipeMenuFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new SwipeMenuFragment();
    }
}
