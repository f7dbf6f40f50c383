// Stand-in for the missing part of the ad SDK's plugin protocol: Bridge, an object the plugin and the host call each
// other through (a call by key with its values and result type, and the values it holds).
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int key, ValueSet args, Class<T> returnType);

    ValueSet values();
}
