// Stand-in for the crash-report SDK's upload request (not served): the key (address), the body and the compress flag.
package com.bytedance.vf.upload;

public class UploadRequest {
    public final String key;
    public final boolean flag;
    public final byte[] body;

    private UploadRequest(Builder builder) {
        this.key = builder.key;
        this.flag = builder.flag;
        this.body = builder.body;
    }

    public static class Builder {
        private String key;
        private boolean flag;
        private byte[] body;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public UploadRequest build() {
            return new UploadRequest(this);
        }
    }
}
