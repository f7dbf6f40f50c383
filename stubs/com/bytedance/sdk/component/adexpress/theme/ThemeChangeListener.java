// Stand-in for the missing part of the ad SDK: an ad view that follows the system theme.
package com.bytedance.sdk.component.adexpress.theme;

public interface ThemeChangeListener {
}
