/*
 * Static helpers that read an ad model when a click is handled: they check whether the app detail
 * info is fully filled in, pick a URL to track the click, map the configured detail display mode
 * to a value, and show a toast. resolveAppDetailDisplayMode relies on isAppDetailInfoValid, which
 * guards against null before calling isAppDetailInfoComplete. The class holds no state of its own.
 */
package com.bytedance.sdk.openadsdk.core.fc.action;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterial;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;

import stringguard.runtime.core.text.codec.StringDecoder;

public class AdClickUtils {

    /**
     * Null-safe wrapper: a null model counts as invalid, so callers need no null check of their
     * own.
     */
    public static boolean isAppDetailInfoValid(AdModel adModel) {
        if (adModel == null) {
            return false;
        }
        if (isAppDetailInfoComplete(adModel)) {
            return true;
        }
        return false;
    }

    /**
     * The model must be non-null, or getMaterial throws. A missing material, any empty text field,
     * or a null or empty permission list makes the result false, so every field must be present
     * for true.
     */
    public static boolean isAppDetailInfoComplete(AdModel adModel) {
        AdMaterial detailInfo = adModel.getMaterial();
        if (detailInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(detailInfo.getAppName())) {
            return false;
        } else if (TextUtils.isEmpty(detailInfo.getDeveloperName())) {
            return false;
        } else if (TextUtils.isEmpty(detailInfo.getVersionName())) {
            return false;
        } else if (detailInfo.getPermissions() == null) {
            return false;
        } else if (detailInfo.getPermissions().size() <= 0) {
            return false;
        } else if (TextUtils.isEmpty(detailInfo.getPrivacyUrl())) {
            return false;
        } else if (TextUtils.isEmpty(detailInfo.getPermissionsUrl())) {
            return false;
        } else {
            return true;
        }
    }

    // First non-empty URL, in order of preference.
    public static String getClickTrackUrl(AdModel adModel) {
        // The empty string is returned when the model is null or every candidate is empty, so the
        // result is never null.
        String clickTrackUrl = "";
        if (adModel == null) {
            return clickTrackUrl;
        }
        ClickExtra ckFactory = adModel.getClickExtra();
        // The click extra's deep link wins even when the model's own URLs are set. For example, an
        // empty deep link, click URL "a" and target URL "b" give "a".
        if (ckFactory != null && !TextUtils.isEmpty(ckFactory.getDeepLinkUrl())) {
            return ckFactory.getDeepLinkUrl();
        } else if (!TextUtils.isEmpty(adModel.getClickUrl())) {
            return adModel.getClickUrl();
        } else if (!TextUtils.isEmpty(adModel.getTargetUrl())) {
            return adModel.getTargetUrl();
        } else if (!TextUtils.isEmpty(adModel.getLandingPageUrl())) {
            return adModel.getLandingPageUrl();
        } else {
            return clickTrackUrl;
        }
    }

    // 0 unless the interaction type is 1; mode 1 falls back to 1 when the detail info is incomplete.
    public static int resolveAppDetailDisplayMode(AdModel adModel) {
        if (adModel == null || adModel.getInteractionType() != 1) {
            return 0;
        }
        // Worked mapping: stored mode 0 gives 1, 2 gives 2, any other value such as 5 gives 1, and
        // 1 gives 0 only when the detail info is complete, otherwise 1.
        if (adModel.getAppDetailDisplayMode() == 0) {
            return 1;
        } else if (adModel.getAppDetailDisplayMode() != 1) {
            if (adModel.getAppDetailDisplayMode() != 2) {
                return 1;
            }
            return 2;
        } else if (isAppDetailInfoValid(adModel)) {
            return 0;
        } else {
            return 1;
        }
    }

    // The toast is shown on the main thread.
    public static void showToast(Context context) {
        // A null context falls back to the application-wide context.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        // The anonymous runnable below can only capture an effectively final variable, hence this
        // copy.
        Context finalContext = context;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.show(finalContext, StringDecoder.decode(new byte[0], 116), 1);
            return;
        }
        HandlerHolder.getHandler().post(new NamedRunnable(StringDecoder.decode(new byte[0], 231)) {
            @Override
            public void run() {
                ToastUtils.show(finalContext, StringDecoder.decode(new byte[0], 235), 1);
            }
        });
    }
}
