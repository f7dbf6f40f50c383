/*
 * Service module that ignores the Context and returns a new app.fragment ContainerFragment on
 * every create call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.fragment.ContainerFragment;

public class ContainerFragmentFactory implements ServiceModule {

    public ContainerFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ContainerFragment();
    }
}
