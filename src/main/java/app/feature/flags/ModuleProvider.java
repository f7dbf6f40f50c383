package app.feature.flags;

public interface ModuleProvider {
    LaunchHandler getRouter();
    FeatureFlags getLazyInstance();
}
