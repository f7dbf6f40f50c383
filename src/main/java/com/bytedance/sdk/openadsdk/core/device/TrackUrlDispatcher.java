/*
 * Fires tracking requests built from URL templates stored in an AdModel's extra params. Each
 * public method either runs inline or, when called on the main thread, hands the same work to a
 * pool thread. Dispatch fills placeholders in the template, inserts a token taken from the ad's
 * decoded response, and passes the result to AppContextHolder.requestUrl. Any failure drops the
 * request silently.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.obfuscator.runtime.text.StringDecoder;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings4.ResponseCodec;

import java.net.URL;
import java.net.URLEncoder;

import strings.runtime.secondary.text.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

public class TrackUrlDispatcher {
    public static void sendTrack(AdModel ad, Double width) {
        dispatchTrack(ad, width);
    }

    public static void sendTrackAsync(AdModel ad, Double width) {
        // Compares loopers to detect the main thread. Only there is the work moved to a pool
        // thread; callers already off the main thread run it synchronously.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            final AdModel finalAd = ad;
            final Double finalWidth = width;
            ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 168)) {
                public void run() {
                    sendTrack(finalAd, finalWidth);
                }
            });
        } else {
            dispatchTrack(ad, width);
        }
    }

    public static void sendTrackWithParams(AdModel ad, Double width, String appId, String urlParams) {
        dispatchTrackWithParams(ad, width, appId, urlParams);
    }

    public static void sendTrackWithParamsAsync(AdModel ad, Double width, String appId, String urlParams) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            final AdModel finalAd = ad;
            final Double finalWidth = width;
            final String finalAppId = appId;
            final String finalUrlParams = urlParams;
            ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 225)) {
                public void run() {
                    sendTrackWithParams(finalAd, finalWidth, finalAppId, finalUrlParams);
                }
            });
        } else {
            dispatchTrackWithParams(ad, width, appId, urlParams);
        }
    }

    /**
     * Only ads whose type entry parses to 2 are tracked. A non-numeric type throws, and the catch
     * below drops the request.
     */
    private static void dispatchTrack(AdModel ad, Double containerWidth) {
        if (ad != null && ad.getExtraParams() != null) {
            try {
                Object type = ad.getExtraParams().get(StringDecoder.decode(new byte[]{}, 90));
                if (type != null && Integer.parseInt(type.toString()) == 2) {
                    // A non-String value here throws ClassCastException, which is also swallowed.
                    String url = (String) ad.getExtraParams().get(StringDecoder.decode(new byte[]{}, 186));
                    if (!TextUtils.isEmpty(url)) {
                        if (containerWidth != null) {
                            // The width is inserted as Double text, so 320 becomes "320.0".
                            url = url.replace(SecondaryStringDecoder.decode(new byte[]{}, 191), String.valueOf(containerWidth));
                        }

                        url = replaceEncodedValue(ad, url, StringDecoder.decode(new byte[]{}, 85));
                        AppContextHolder.getInstance().requestUrl(url);
                    }
                }
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Only acts when the marker is present. It decodes the ad's raw JSON through ResponseCodec,
     * reads a token from the JSON half of the result and a status from the Integer half, which is
     * 3 when absent. A status other than 3 appends one of two suffixes, depending on whether the
     * URL already has a query. Every occurrence of the marker is then replaced by the URL-encoded
     * token; with no decoded JSON the token is empty, so the marker is simply removed. Encoding
     * errors propagate to the caller's catch.
     */
    private static String replaceEncodedValue(AdModel ad, String url, String marker) throws Exception {
        if (ad != null && url != null && url.contains(marker)) {
            String rawJson = ad.getRawJson();
            Pair pair = ResponseCodec.getInstance().loadResponse(rawJson, false);
            String retoken = "";
            int iresult = 3;
            if (pair != null && pair.second != null) {
                retoken = ((JSONObject) pair.second).optString(StringDecoder.decode(new byte[]{}, 29));
            }

            if (pair != null && pair.first != null) {
                iresult = (Integer) pair.first;
            }

            if (iresult != 3) {
                try {
                    URL urlLink = new URL(url);
                    // A malformed URL is only logged and the suffix is skipped; the marker
                    // replacement still happens.
                    if (TextUtils.isEmpty(urlLink.getQuery())) {
                        url = url + StringDecoder.decode(new byte[]{}, 148);
                    } else {
                        url = url + SecondaryStringDecoder.decode(new byte[]{}, 81);
                    }
                } catch (Exception e) {
                    LogUtils.logError(e);
                }
            }

            String encode = URLEncoder.encode(retoken, StringDecoder.decode(new byte[]{}, 210));
            url = url.replace(marker, encode);
        }

        return url;
    }

    /**
     * Same flow as dispatchTrack with two more placeholders; a null formParam or linkParam leaves
     * its placeholder in the URL. The token step runs last, so it also sees any marker text
     * brought in by the earlier replacements.
     */
    private static void dispatchTrackWithParams(AdModel ad, Double containerWidth, String formParam, String linkParam) {
        if (ad != null && ad.getExtraParams() != null) {
            try {
                Object type = ad.getExtraParams().get(StringDecoder.decode(new byte[]{}, 104));
                if (type != null && Integer.parseInt(type.toString()) == 2) {
                    String url = (String) ad.getExtraParams().get(SecondaryStringDecoder.decode(new byte[]{}, 47));
                    if (!TextUtils.isEmpty(url)) {
                        if (containerWidth != null) {
                            url = url.replace(SecondaryStringDecoder.decode(new byte[]{}, 43), String.valueOf(containerWidth));
                        }

                        if (formParam != null) {
                            url = url.replace(StringDecoder.decode(new byte[]{}, 168), formParam);
                        }

                        if (linkParam != null) {
                            url = url.replace(StringDecoder.decode(new byte[]{}, 203), linkParam);
                        }

                        url = replaceEncodedValue(ad, url, SecondaryStringDecoder.decode(new byte[]{}, 216));
                        AppContextHolder.getInstance().requestUrl(url);
                    }
                }
            } catch (Throwable ignored) {
            }

        }
    }

}
