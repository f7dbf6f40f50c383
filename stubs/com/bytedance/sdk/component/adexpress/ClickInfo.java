// Stand-in for the ad SDK's express-render click info (SDK internal, not served): the type a click is handed on as;
// the ad layer's own clicks are AdClickInfo.
package com.bytedance.sdk.component.adexpress;

public class ClickInfo {
}
