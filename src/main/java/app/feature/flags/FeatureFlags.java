package app.feature.flags;

/** The feature switches that a module provides. */
public interface FeatureFlags {
}
