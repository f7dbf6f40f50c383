// Stand-in for NamedConfigItem of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class NamedConfigItem extends GenericConfigItem<Object> {
    public NamedConfigItem(String key) {
        super(key);
    }

    public static class IntPair extends BaseJsonModel {
        public int first;
        public int second;
    }
}
