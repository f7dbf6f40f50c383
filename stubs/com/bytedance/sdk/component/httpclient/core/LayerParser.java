// Stand-in for the ad SDK's HTTP client (not in the tree): a multipart body (OkHttp's).
package com.bytedance.sdk.component.httpclient.core;

import okhttp3.MultipartBody;

public class LayerParser extends RequestBody {
    public static final okhttp3.MediaType FORM = MultipartBody.FORM;

    LayerParser(MultipartBody body) {
        super(body);
    }

    public static class Builder {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public Builder setType(okhttp3.MediaType type) {
            builder.setType(type);
            return this;
        }

        public Builder addFormDataPart(String name, String fileName, RequestBody body) {
            builder.addFormDataPart(name, fileName, body.body);
            return this;
        }

        public LayerParser build() {
            return new LayerParser(builder.build());
        }
    }
}
