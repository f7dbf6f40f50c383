/*
 * Service module whose create returns a fresh DetailView per call, leaving the Context unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.feature.detail.view.DetailView;
import app.framework.service.core.ServiceModule;

public class DetailViewFactory implements ServiceModule {

    public DetailViewFactory() {}

    @Override
    public Object create(Context context) {
        return new DetailView();
    }
}
