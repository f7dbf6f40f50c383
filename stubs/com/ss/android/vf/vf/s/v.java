// Stand-in for the download library's host hook that sends the engine's network requests.
package com.ss.android.vf.vf.s;

import java.util.Map;

public interface v {
    void vf(String method, String url, Map<String, Object> params, bz callback);

    void vf(String field, byte[] data, String contentType, int size, bz callback);
}
