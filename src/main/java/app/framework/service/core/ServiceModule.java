package app.framework.service.core;

import android.content.Context;

/**
 * The generated factory of a registered service or route target: creates its instance. The
 * service registry calls it through {@link app.service.di.binding.ServiceModule}.
 */
public interface ServiceModule extends app.service.di.binding.ServiceModule {
    Object create(Context context);

    @Override
    default Object createInstance(Context context) {
        return create(context);
    }
}
