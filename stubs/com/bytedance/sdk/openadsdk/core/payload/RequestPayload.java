// Stand-in for the ad SDK's encoded request body (not in the tree): the body a settings request sends, as JSON
// or as encrypted bytes, with its headers and the length of the plain text it came from.
package com.bytedance.sdk.openadsdk.core.payload;

import org.json.JSONObject;

import java.util.Map;

public class RequestPayload {
    private int rawLength;
    private Map<String, String> headers;
    private JSONObject jsonBody;
    private byte[] bytesBody;

    public void setRawLength(int rawLength) {
        this.rawLength = rawLength;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setJsonBody(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
    }

    public void setBytesBody(byte[] bytesBody) {
        this.bytesBody = bytesBody;
    }
}
