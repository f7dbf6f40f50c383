// Stand-in for the missing part of the ad SDK: ResponseBody2, with the members the tree's files use.
package com.bytedance.sdk.component.net.http;

public class ResponseBody2 {
    public ResponseBody2() {
    }
    public void close() {
    }
    public com.bytedance.sdk.component.net.http.ContentType contentType() {
        return null;
    }
    public java.io.InputStream byteStream() {
        return null;
    }
    public byte[] bytes() {
        return null;
    }
    public String string() {
        return null;
    }
    public long contentLength() {
        return 0L;
    }
}
