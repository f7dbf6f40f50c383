// Stand-in for the Baidu ad SDK API (com.baidu.mobads), which is not served: only the members that
// the app calls, written from those callers. No ad service stands behind it: every load answers
// through the caller's listener that no ad came.
package com.baidu.mobads.sdk.api;

/** How the SDK's download dialog looks. */
public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
