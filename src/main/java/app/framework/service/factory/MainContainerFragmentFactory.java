/*
 * Service module that ignores the Context and returns a new app.databinding.main ContainerFragment
 * on every create call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.databinding.main.ContainerFragment;

public class MainContainerFragmentFactory implements ServiceModule {

    public MainContainerFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ContainerFragment();
    }
}
