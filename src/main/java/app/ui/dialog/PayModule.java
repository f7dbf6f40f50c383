/*
 * Base for payment SDK modules: subclasses give an id and two init hooks, while a shared flag
 * records when initialization was marked done.
 */
package app.ui.dialog;

import android.app.Application;
import android.content.Context;

public abstract class PayModule {
    public boolean initialized = false;

    public final void markInitialized() {
        initialized = true;
    }

    public abstract int getSdkId();

    public final boolean isInitialized() {
        return initialized;
    }

    public abstract void preInit(Application app);

    public abstract void init(Application app, Context context);
}
