/*
 * Service module whose create returns a fresh TabItem per call, with the Context unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.databinding.main.TabItem;

public class TabItemFactory implements ServiceModule {

    public TabItemFactory() {}

    @Override
    public Object create(Context context) {
        return new TabItem();
    }
}
