// Stand-in for the missing part of the ad SDK: DefaultFunctions, with the members the tree's files use.
package oOoOoOO.plugin.api.proto.value.bridge;

public class DefaultFunctions {
    public static final java.util.function.Function EMPTY = values -> null;
}
