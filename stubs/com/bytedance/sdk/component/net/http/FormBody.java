// Stand-in for the ad SDK's HTTP client (not in the tree): a form request body, its fields URL-encoded into a text body.
package com.bytedance.sdk.component.net.http;

import java.net.URLEncoder;

public final class FormBody extends Callback2 {
    public static final class Builder {
        private final StringBuilder content = new StringBuilder();

        public Builder add(String name, String value) {
            try {
                if (content.length() > 0) {
                    content.append('&');
                }
                content.append(URLEncoder.encode(name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
            return this;
        }

        public FormBody build() {
            FormBody body = new FormBody();
            body.type = BodyType.STRING;
            body.mediaType = ContentType.parse("application/x-www-form-urlencoded");
            body.content = content.toString();
            return body;
        }
    }
}
