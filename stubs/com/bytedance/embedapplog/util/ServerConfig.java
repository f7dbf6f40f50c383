// Stand-in for the missing part of the ad SDK: ServerConfig, with the members the tree's files use.
package com.bytedance.embedapplog.util;

public class ServerConfig {

    public static class Builder {
        public Builder() {
        }
        public com.bytedance.embedapplog.util.ServerConfig.Builder setPrimaryUri(String p0) {
            return null;
        }
        public com.bytedance.embedapplog.util.ServerConfig.Builder setPrimaryUris(String[] p0) {
            return null;
        }
        public com.bytedance.embedapplog.util.ServerConfig.Builder setSecondaryUris(String[] p0) {
            return null;
        }
        public com.bytedance.embedapplog.util.ServerConfig.Builder setSecondaryUri(String p0) {
            return null;
        }
        public com.bytedance.embedapplog.util.ServerConfig build() {
            return null;
        }
        public com.bytedance.embedapplog.util.ServerConfig.Builder setAuxiliaryUri(String p0) {
            return null;
        }
        public com.bytedance.embedapplog.util.ServerConfig.Builder setExtraUri(String p0) {
            return null;
        }
    }
}
