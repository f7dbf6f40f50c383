// Stand-in for the missing part of the ad SDK: DownloadResponse, the answer of a download request
// (success, code, message, headers, text body, times, and the bytes or file it brought), with the members the tree's files use.
package com.bytedance.sdk.component.client;

import java.io.File;
import java.util.Map;

public class DownloadResponse {
    private final boolean success;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;
    private final long sentAtMillis;
    private final long receivedAtMillis;
    private byte[] bytes;
    private Object raw;
    private File file;

    public DownloadResponse(boolean success, int code, String message, Map<String, String> headers, String body,
                            long sentAtMillis, long receivedAtMillis) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentAtMillis = sentAtMillis;
        this.receivedAtMillis = receivedAtMillis;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public byte[] getBodyBytes() {
        return bytes;
    }

    public long getFileSize() {
        return file != null ? file.length() : 0;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setRaw(Object raw) {
        this.raw = raw;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
