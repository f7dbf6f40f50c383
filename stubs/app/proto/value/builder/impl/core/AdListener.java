// Stand-in for the missing part of the ad SDK: AdListener, with the members the tree's files use.
package app.proto.value.builder.impl.core;

public class AdListener {
    // The bridge used where none is given: it answers no call and holds no values.
    public static final com.bykv.vk.openvk.api.proto.Bridge NULL_BRIDGE = new com.bykv.vk.openvk.api.proto.Bridge() {
        @Override
        public <T> T call(int key, com.bykv.vk.openvk.api.proto.ValueSet args, Class<T> returnType) {
            return null;
        }

        @Override
        public com.bykv.vk.openvk.api.proto.ValueSet values() {
            return null;
        }
    };
    public AdListener(android.util.SparseArray p0) {
    }
    public AdListener() {
    }
    public com.bykv.vk.openvk.api.proto.ValueSet toValueSet() {
        return null;
    }

    public static interface ValueSetImpl {
        default int intValue(int p0, int p1) {
            return 0;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            return null;
        }
    }
}
