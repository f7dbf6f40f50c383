package com.qq.e.comm.managers.devtool;

import android.content.Context;
import android.text.TextUtils;

import lib.core.internal.util.strings.StringDecoder;

public class DevTools {
    public String demoGameUrl;

    // Returns the pending demo game URL once, then clears it.
    public String getDemoGameUrl() {
        String result = demoGameUrl;
        demoGameUrl = null;
        return result;
    }

    public void testDemoGame(Context context, String gameUrl) {
        if (TextUtils.isEmpty(gameUrl)) {
            return;
        }
        // Only stored when the package name matches the decoded value.
        if (!context.getPackageName().equals(StringDecoder.decode(new byte[]{}, 243))) {
            return;
        }
        this.demoGameUrl = gameUrl;
    }
}
