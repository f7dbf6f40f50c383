package app.modules.callback;

/**
 * Told when a module's config has finished loading.
 */
public interface AppResources {
    void onFinish();
}
