/*
 * Service module returning a new MiscView from every create call; the Context is ignored.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.misc.view.MiscView;

public class MiscViewFactory implements ServiceModule {

    public MiscViewFactory() {}

    @Override
    public Object create(Context context) {
        return new MiscView();
    }
}
