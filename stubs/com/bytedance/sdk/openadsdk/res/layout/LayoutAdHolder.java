// Stand-in for the ad SDK's code-built layout interface (not in the tree): a factory that builds one view tree in code.
package com.bytedance.sdk.openadsdk.res.layout;

import android.content.Context;
import android.view.View;

public interface LayoutAdHolder {
    View create(Context context);
}
