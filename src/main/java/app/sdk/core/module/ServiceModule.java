package app.sdk.core.module;

/**
 * Creates the instance of a registered module.
 */
public interface ServiceModule {
    Object create(Object argument);
}
