// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a JSON value.
package com.kwad.sdk.core.config.item;

public class ObjectConfigItem extends GenericConfigItem<Object> {
    public ObjectConfigItem(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    public ObjectConfigItem(String key, Object defaultValue, boolean unused) {
        super(key, defaultValue);
    }
}
