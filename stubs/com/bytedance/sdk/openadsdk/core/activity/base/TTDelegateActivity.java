// Stand-in for the ad SDK's delegate activity (SDK internal, not served): opens a landing page's URL for viewing
// and keeps the render callback that its template page reports to; the page itself is not rebuilt.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback;

public class TTDelegateActivity extends Activity {
    private static RenderCallback renderCallback;

    public static void openLandingPage(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
    }

}
