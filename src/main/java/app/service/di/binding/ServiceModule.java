package app.service.di.binding;

import android.content.Context;

/**
 * Creates the instance of a registered service.
 */
public interface ServiceModule {
    Object createInstance(Context context);
}
