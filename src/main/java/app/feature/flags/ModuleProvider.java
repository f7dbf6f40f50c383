/*
 * Gives access to a LaunchHandler router and a FeatureFlags instance.
 */
package app.feature.flags;

import app.feature.flags2.LaunchHandler;

public interface ModuleProvider {
    LaunchHandler getRouter();
    FeatureFlags getLazyInstance();
}
