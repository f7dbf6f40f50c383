/*
 * Service module whose create returns a fresh app.databinding ListFragment per call, Context
 * unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.databinding.ListFragment;
import app.framework.service.core.ServiceModule;

public class ListFragmentFactory implements ServiceModule {

    public ListFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ListFragment();
    }
}
