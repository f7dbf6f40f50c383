package app.platform.common;

/** Marks a holder of the app's shared resources, such as the navigation session. */
public interface AppResources {
}
