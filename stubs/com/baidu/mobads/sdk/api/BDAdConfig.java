// Stand-in for the Baidu ad SDK API (com.baidu.mobads), which is not served: only the members that
// the app calls, written from those callers. No ad service stands behind it: every load answers
// through the caller's listener that no ad came.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** The SDK's start settings; with no ad service behind it, starting sets nothing up. */
public class BDAdConfig {
    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appId) {
            return this;
        }

        public Builder setWXAppid(String wxAppId) {
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
