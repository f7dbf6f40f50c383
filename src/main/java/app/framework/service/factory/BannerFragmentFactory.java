/*
 * Service module whose create returns a new BannerFragment per call, leaving the Context unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.banner.BannerFragment;

public class BannerFragmentFactory implements ServiceModule {

    public BannerFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new BannerFragment();
    }
}
