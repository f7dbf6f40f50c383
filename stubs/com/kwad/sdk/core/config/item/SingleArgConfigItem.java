// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a JSON value
// with no default.
package com.kwad.sdk.core.config.item;

public class SingleArgConfigItem extends GenericConfigItem<Object> {
    public SingleArgConfigItem(String key) {
        super(key);
    }
}
