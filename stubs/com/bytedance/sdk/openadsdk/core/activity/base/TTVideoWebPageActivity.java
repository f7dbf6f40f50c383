// Stand-in for the missing part of the ad SDK: TTVideoWebPageActivity, a landing page screen of the SDK (the SDK's pages are not rebuilt; the program names the class only).
package com.bytedance.sdk.openadsdk.core.activity.base;

public class TTVideoWebPageActivity extends android.app.Activity {
}
