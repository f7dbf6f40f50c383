// Stand-in for the missing part of the ad SDK: NativeDrawVideoTsView, the native video view of a draw (full-screen
// feed) ad.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class NativeDrawVideoTsView extends NativeVideoTsView {
    public NativeDrawVideoTsView(Context context, AdModel adModel) {
        super(context, adModel, true, false, null, false, false);
    }
}
