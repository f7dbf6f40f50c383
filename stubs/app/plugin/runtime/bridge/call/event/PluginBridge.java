// Stand-in for the missing part of the ad SDK: PluginBridge, with the members the tree's files use.
package app.plugin.runtime.bridge.call.event;

public class PluginBridge {
    public static final java.util.function.Function DEFAULT = values -> null;
}
