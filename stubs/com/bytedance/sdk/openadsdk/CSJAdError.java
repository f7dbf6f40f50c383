// Stand-in for the Pangle ad SDK API (com.bytedance.sdk.openadsdk), which is not served: only the
// members that the app and its SDK parts call, written from those callers. No ad service stands
// behind it: every load answers through the caller's listener that no ad was filled.
package com.bytedance.sdk.openadsdk;

/** Why a splash ad failed to load or render. */
public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
