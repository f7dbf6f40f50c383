// Stand-in for the missing part of the ad SDK: NetworkClient, with the members the tree's files use.
package com.bytedance.sdk.component.client;

public class NetworkClient {
    public static void configureLogging() {
    }
}
