// Stand-in for the missing part of the ad SDK: PluginBridge, with the members the tree's files use.
package guard.plugin;

public class PluginBridge {
    public static final java.util.function.Function NO_OP = values -> null;
}
