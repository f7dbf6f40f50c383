// Stand-in for the ad SDK's image pipeline (not served): a loader made from a configuration. The pipeline engine is
// not rebuilt: the loader holds its configuration and loads nothing of its own.
package com.bytedance.sdk.component.loader;

public interface Loader {
    LoaderConfig getConfig();
}
