// Stand-in for the plugin framework's resource id callback (not served): the new id for a plugin id, and which entries to rewrite.
package com.bytedance.pangle.res.binary;

public interface ResourceIdMapper {
    int mapId(int id);

    boolean isKnown(String name);
}
