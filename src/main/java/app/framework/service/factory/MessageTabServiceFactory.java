/*
 * Service module whose create builds a fresh MessageTabService on each call and does not use the
 * Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.tabs2.MessageTabService;
import app.framework.service.core.ServiceModule;

public class MessageTabServiceFactory implements ServiceModule {

    public MessageTabServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new MessageTabService();
    }
}
