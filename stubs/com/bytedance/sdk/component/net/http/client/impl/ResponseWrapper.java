// Stand-in for the ad SDK's HTTP client (not in the tree): an OkHttp answer shown as an HttpResponse.
package com.bytedance.sdk.component.net.http.client.impl;

import com.bytedance.sdk.component.httpclient.core.NetResponse;
import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Metrics;
import com.bytedance.sdk.component.net.http.Protocol;
import com.bytedance.sdk.component.net.http.ResponseBody2;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseWrapper extends HttpResponse {
    public final NetResponse response;

    public ResponseWrapper(NetResponse response) {
        this.response = response;
    }

    @Override
    public void close() {
        response.raw.close();
    }

    @Override
    public Object getRaw() {
        return response.raw;
    }

    @Override
    public String getMessage() {
        return response.raw.message();
    }

    @Override
    public Protocol getProtocol() {
        return response.raw.protocol() == okhttp3.Protocol.HTTP_2 ? Protocol.HTTP_2 : Protocol.HTTP_1_1;
    }

    @Override
    public int getCode() {
        return response.raw.code();
    }

    @Override
    public boolean isSuccessful() {
        return response.raw.isSuccessful();
    }

    @Override
    public long getSentAtMillis() {
        return response.raw.sentRequestAtMillis();
    }

    @Override
    public long getReceivedAtMillis() {
        return response.raw.receivedResponseAtMillis();
    }

    @Override
    public Headers2 getHeaders() {
        Response raw = response.raw;
        String[] namesAndValues = new String[raw.headers().size() * 2];
        for (int i = 0; i < raw.headers().size(); i++) {
            namesAndValues[2 * i] = raw.headers().name(i);
            namesAndValues[2 * i + 1] = raw.headers().value(i);
        }
        return new Headers2(namesAndValues);
    }

    @Override
    public Metrics getMetrics() {
        return null;
    }

    @Override
    public ResponseBody2 getBody() {
        final ResponseBody body = response.raw.body();
        if (body == null) {
            return null;
        }
        return new ResponseBody2() {
            @Override
            public void close() {
                body.close();
            }

            @Override
            public ContentType contentType() {
                return body.contentType() == null ? null : ContentType.parse(body.contentType().toString());
            }

            @Override
            public InputStream byteStream() {
                return body.byteStream();
            }

            @Override
            public byte[] bytes() {
                try {
                    return body.bytes();
                } catch (IOException e) {
                    return new byte[0];
                }
            }

            @Override
            public String string() {
                try {
                    return body.string();
                } catch (IOException e) {
                    return "";
                }
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }
        };
    }

    @Override
    public String getHeader(String name) {
        return response.raw.header(name);
    }

    @Override
    public String getHeaderOrDefault(String name, String defaultVal) {
        return response.raw.header(name, defaultVal);
    }
}
