// Stand-in for the missing part of the ad SDK: ConnectionInputStream, with the members the tree's files use.
package com.bytedance.sdk.component.net.client.impl;

public class ConnectionInputStream extends java.io.InputStream {
    public ConnectionInputStream(java.io.InputStream p0, java.net.HttpURLConnection p1) {
    }
    public ConnectionInputStream() {
    }
    @Override
    public int read() throws java.io.IOException {
        return 0;
    }
}
