// Stand-in for the ad SDK's template list extra layout (SDK internal, not served): the type a list's extra view is
// handed on as; the list code names only the type.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

public interface ExtraLayout {
}
