// Stand-in for the missing part of the ad SDK: PluginBridge, with the members the tree's files use.
package shield.plugin.api.callback.args.impl;

public class PluginBridge {
    public static final java.util.function.Function DEFAULT_FUNCTION = values -> null;
}
