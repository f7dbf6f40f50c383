/*
 * Service module that returns a fresh FragmentProvider from every create call; the Context is not
 * read.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.fragment.FragmentProvider;

public class FragmentProviderFactory implements ServiceModule {

    public FragmentProviderFactory() {}

    @Override
    public Object create(Context context) {
        return new FragmentProvider();
    }
}
