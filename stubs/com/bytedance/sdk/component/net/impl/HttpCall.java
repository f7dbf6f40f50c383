// Stand-in for the ad SDK's HTTP client (not in the tree): one call of the OkHttp-backed RequestConfig, shown as a Call2.
package com.bytedance.sdk.component.net.impl;

import com.bytedance.sdk.component.httpclient.core.NetResponse;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback3;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.client.impl.ResponseWrapper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpCall implements Call2 {
    private final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }

    @Override
    public HttpResponse execute() throws IOException {
        return new ResponseWrapper(new NetResponse(call.execute()));
    }

    @Override
    public void enqueue(final Callback3 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(HttpCall.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(HttpCall.this, new ResponseWrapper(new NetResponse(response)));
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public Object clone() {
        return new HttpCall(call.clone());
    }
}
