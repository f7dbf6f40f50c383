/*
 * Service module that ignores the Context and returns a new app.banner ListFragment on every
 * create call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.banner.ListFragment;

public class BannerListFragmentFactory implements ServiceModule {

    public BannerListFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ListFragment();
    }
}
