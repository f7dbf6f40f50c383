// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a text setting.
package com.kwad.sdk.core.config.item;

public class TextConfigItem extends StringConfigItem {
    public TextConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
