package com.bytedance.sdk.openadsdk.core.live.filter;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * Checks URL schemes of ad data for live processing.
 */
public class SourceChecker {

    /**
     * Checks the ad model's click extra.
     */
    public static boolean isValidAdData(AdModel adModel) {
        if (adModel == null) {
            return false;
        }
        return hasSupportedScheme(adModel.getClickExtra());
    }

    /**
     * Checks whether the click extra has a supported URL scheme.
     */
    public static boolean hasSupportedScheme(ClickExtra clickExtra) {
        if (clickExtra == null) {
            return false;
        }
        String url = clickExtra.getDeepLinkUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(OO.oo0oOoOO(new byte[]{}, 95)) || url.startsWith(oo0oOoOO.oo0oOoOO(new byte[]{}, 205));
    }

    /**
     * Checks the app associated with the URL's prefix.
     */
    public static boolean isSupportedUrl(String urlString) {
        if (urlString == null) {
            return false;
        }
        if (urlString.startsWith(OO.oo0oOoOO(new byte[]{}, 54))) {
            return AppUtils.isAppInstalled(AppContextHolder.getContext(), OO.oo0oOoOO(new byte[]{}, 111));
        }
        if (urlString.startsWith(OO.oo0oOoOO(new byte[]{}, 138))) {
            return AppUtils.isAppInstalled(AppContextHolder.getContext(), OO.oo0oOoOO(new byte[]{}, 25));
        }
        return false;
    }
}
