// Stand-in for the missing part of the ad SDK: the kind of web resource a template asks for, by its MIME type.
package com.bytedance.sdk.component.adexpress.image;

public final class ResourceTypes {
    public static final class ResponseType {
        private final String type;

        public ResponseType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
