// Stand-in for the missing part of the ad SDK: PluginBridge, with the members the tree's files use.
package oOoOoOO.o0oOo.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class PluginBridge {
    public static final java.util.function.Function DEFAULT_PROCESSOR = values -> null;
}
