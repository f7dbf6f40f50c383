/*
 * Turns ad, image, download, landing and web events into parameter maps and hands each one to the
 * bridge function that AdSdkManager exposes, tagged with a numeric request type through
 * RequestBuilder. Nearly every sender fetches that function first and returns without sending when
 * it is null, so nothing goes out before the bridge is installed. sendAdLog and sendAdEvent pick
 * fields from an AdModel and both end in sendEventInternal, which sends either a short error-code
 * record or a full record of ids, URLs and settings-derived values. handleDeepLink chains several
 * of these sends. It then either lets an AdClickHandler confirm the click before posting the
 * deep-link map or posts the map at once. buildCallback wraps a service looked up by key into an
 * EventInterceptor that forwards intercepted maps and reports the outcome through EventReporter.
 */
package com.bytedance.sdk.openadsdk.core.fc.m.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util.codec.strings.table.TableStringDecoder;
import app.util.text.helper.MiscHelper;
import com.codec.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.model.CallbackConverter;
import com.bytedance.sdk.openadsdk.bridge.model.service.AdEventService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.RomUtils;
import com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper;
import com.bytedance.sdk.openadsdk.core.download.interaction.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ConditionalPolicy;
import com.bytedance.sdk.openadsdk.core.frequency.listener.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.frequency.listener.EventInterceptor;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;

import java.util.Map;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, and everything shared is reached through
 * singletons such as AdSdkManager, AppContextHolder and EventReporter.
 */
public class AdEventSender {
    /**
     * Does not call the bridge directly: the send is wrapped in a Runnable and handed to
     * DownloadHelper.postWithDownloadHint together with the model. When and where it runs is
     * decided there, and the request goes out as type 12 with a Boolean result.
     */
    private static void postEvent(final Map<String, Object> request, final AdModel
            model) {
        DownloadHelper.postWithDownloadHint(new Runnable() {
            @Override
            public void run() {
                // The bridge is read again inside run rather than captured when posting, because
                // it may be absent or replaced by the time the runnable executes. If it is null at
                // that moment, the map is dropped.
                if (AdSdkManager.getInstance().getBridgeFunction() != null) {
                    AdSdkManager.getInstance().getBridgeFunction().apply(MiscHelper.createConfigBuilder(12, Boolean.class)
                            .put(0, request).build());
                }
            }
        }, model);
    }

    /**
     * A public entry to the same deferred path as postEvent. handleDeepLink's confirm callback
     * uses it, so a confirmed click goes through the same download-hint posting as the direct
     * fallback.
     */
    public static void sendEventMap(Map map, AdModel model) {
        postEvent(map, model);
    }

    /**
     * Chooses between the short and the full record. A null model or an empty tag sends only the
     * error code. Otherwise a download tag is resolved from the model and the full record is
     * built, with ic always passed as an empty string.
     */
    public static void sendAdLog(
            String tag, String label,  AdModel adModel, JSONObject extra, int errorCode) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }
        // The short branch is required here because the full branch of sendEventInternal
        // dereferences adModel throughout.
        if (adModel == null) {
            sendEventInternal(true, listener, label, adModel, extra, tag, "", null, errorCode);
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            sendEventInternal(true, listener, label, adModel, extra, tag, "", null, errorCode);
            return;
        }

        // Prefers the model's own ad tag and falls back to the tag of its download info. If both
        // are empty or the info is null, the empty or null ad tag is passed on unchanged.
        String downloadTag = adModel.getAdTag();
        if (TextUtils.isEmpty(downloadTag) && adModel.getDownloadInfo() != null) {
            downloadTag = adModel.getDownloadInfo().getTag();
        }
        sendEventInternal(
                false, listener, label, adModel, extra, tag, "", downloadTag, errorCode);
    }

    /**
     * Sends a two-field record of request type 30. The value is added to the params before the
     * key.
     */
    public static void sendIntPair(int key, int value) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }

        AdRequestParams p = new AdRequestParams()
                .with(StringDecoder.decode(new byte[]{}, 209), value)
                .with(TableStringDecoder.decode(new byte[]{}, 155), key);
        listener.apply(RequestBuilder.create()
                .setType(30).setResultType(Void.class).put(0, p).build());
    }

    /**
     * Reads three strings from the model's ReportInfo and passes them by position into the tag, ic
     * and downloadTag parameters of sendEventInternal. So the report URL arrives as tag, the title
     * as ic and the package name as downloadTag. A null model takes the short error-code record
     * instead.
     */
    public static void sendAdEvent(
            String label,  AdModel adModel, JSONObject extra, int errorCode) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }

        if (adModel == null) {
            sendEventInternal(
                    true, listener, label, adModel, extra, null, null, null, errorCode);
            return;
        }

        // Empty defaults are kept when the model has no ReportInfo, so the full record is still
        // sent, just with empty strings in those three positions.
        String ic = "";
        String downloadTag = "";
        String logExtra = "";
        ReportInfo reportInfo = adModel.getReportInfo();
        if (reportInfo != null) {
            ic = reportInfo.getUrl();
            downloadTag = reportInfo.getTitle();
            logExtra = reportInfo.getPackageName();
        }

        sendEventInternal(
                false, listener, label, adModel, extra, ic, downloadTag, logExtra, errorCode);
    }

    /**
     * Sends a type-160 record describing one decoded image: its id, the bitmap itself, its
     * position among imageCounts images, size strings and material metadata. The caller owns the
     * bitmap, and only a reference is placed in the params.
     */
    public static void sendImageEvent(
            String id, String type, String dynamicResizeType, String metaJson,
            int imageCounts, int imageIndex, Bitmap bitmap,
            String materialMeta, String thumbWH, String imageWH) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }

        // The fixed-size flag needs both API level 31 or higher and a positive image size limit.
        // For example, SDK_INT 30 gives false whatever the limit, and SDK_INT 33 with a limit of 0
        // also gives false.
        boolean requestFixedSize = Build.VERSION.SDK_INT >= 31 &&
            AppContextHolder.getInstance().getImageSizeLimit() > 0;

        AdRequestParams p = new AdRequestParams()
                .with(StringDecoder.decode(new byte[]{}, 21), id)
                .with(StringDecoder.decode(new byte[]{}, 162), bitmap)
                .with(StringDecoder.decode(new byte[]{}, 198), metaJson)
                .with(TableStringDecoder.decode(new byte[]{}, 232), imageIndex)
                .with(TableStringDecoder.decode(new byte[]{}, 223), requestFixedSize)
                .with(TableStringDecoder.decode(new byte[]{}, 38), materialMeta)
                .with(StringDecoder.decode(new byte[]{}, 115), thumbWH)
                .with(StringDecoder.decode(new byte[]{}, 182), imageWH)
                .with(StringDecoder.decode(new byte[]{}, 249), dynamicResizeType)
                .with(TableStringDecoder.decode(new byte[]{}, 17), imageCounts);
        listener.apply(RequestBuilder.create().setType(160).setResultType(Void.class).put(0, p).build());
    }

    /**
     * Sends a type-29 record in which the label is stored under two keys and the error code under
     * a third. The remaining entries are constant pairs plus one true and one false flag, so only
     * label and errorCode vary between calls.
     */
    public static void sendLandingEvent(String label,  int errorCode) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }

        AdRequestParams p = new AdRequestParams()
                .with(TableStringDecoder.decode(new byte[]{}, 171), label)
                .with(StringDecoder.decode(new byte[]{}, 148), label)
                .with(StringDecoder.decode(new byte[]{}, 43), errorCode)
                .with(StringDecoder.decode(new byte[]{}, 121),
                        StringDecoder.decode(new byte[]{}, 189))
                .with(StringDecoder.decode(new byte[]{}, 27),
                        StringDecoder.decode(new byte[]{}, 206))
                .with(TableStringDecoder.decode(new byte[]{}, 78),
                        TableStringDecoder.decode(new byte[]{}, 171))
                .with(StringDecoder.decode(new byte[]{}, 233),
                        TableStringDecoder.decode(new byte[]{}, 195))
                .with(TableStringDecoder.decode(new byte[]{}, 54),
                        TableStringDecoder.decode(new byte[]{}, 239))
                .with(TableStringDecoder.decode(new byte[]{}, 30), true)
                .with(StringDecoder.decode(new byte[]{}, 203), false);
        listener.apply(RequestBuilder.create().setType(29).setResultType(Void.class).put(0, p).build());
    }

    /**
     * Uses the same request type 29 as sendLandingEvent but with its own key set. Unlike most
     * senders here, it also returns without sending when extra is null, even if the bridge is
     * available.
     */
    public static void sendDownloadEvent(
            String label, String tag, JSONObject extra, int errorCode) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }

        if (extra == null) {
            return;
        }

        AdRequestParams p = new AdRequestParams()
                .with(StringDecoder.decode(new byte[]{}, 9), label)
                .with(StringDecoder.decode(new byte[]{}, 134), tag)
                .with(StringDecoder.decode(new byte[]{}, 118),
                        StringDecoder.decode(new byte[]{}, 49))
                .with(StringDecoder.decode(new byte[]{}, 56),
                        StringDecoder.decode(new byte[]{}, 97))
                .with(StringDecoder.decode(new byte[]{}, 66),
                        TableStringDecoder.decode(new byte[]{}, 84))
                .with(TableStringDecoder.decode(new byte[]{}, 61),
                        StringDecoder.decode(new byte[]{}, 0))
                .with(TableStringDecoder.decode(new byte[]{}, 152),
                        StringDecoder.decode(new byte[]{}, 72))
                .with(StringDecoder.decode(new byte[]{}, 10), true)
                .with(StringDecoder.decode(new byte[]{}, 48), errorCode)
                .with(StringDecoder.decode(new byte[]{}, 222), false)
                .with(TableStringDecoder.decode(new byte[]{}, 197), extra);
        listener.apply(RequestBuilder.create().setType(29).setResultType(Void.class).put(0, p).build());
    }

    /**
     * Builds the record that sendAdLog, sendAdEvent and handleDeepLink (through sendAdEvent) rely
     * on. Both branches send request type 23 with a Void result. The full branch requires a
     * non-null adModel, which every caller guarantees by routing null models into the custom
     * branch.
     */
    private static void sendEventInternal(
            boolean customEvent,  Function<SparseArray<Object>, Object> listener,
            String label,  AdModel adModel, JSONObject extra,
            String tag, String ic, final String downloadTag, int errorCode) {
        if (listener == null) {
            return;
        }

        // Custom events only report the error code.
        if (customEvent) {
            AdRequestParams p = new AdRequestParams()
                    .with(TableStringDecoder.decode(new byte[]{}, 53), errorCode)
                    .with(TableStringDecoder.decode(new byte[]{}, 195), true);
            listener.apply(RequestBuilder.create()
                    .setType(23).setResultType(Void.class).put(0, p).build());
            return;
        }

        // The click id is computed by ExternalClickIDCalculator from label, extra and model. If
        // any step throws, the exception is swallowed and eventMap is still sent, only empty.
        JSONObject eventMap = new JSONObject();
        try {
            ExternalClickIDCalculator calculator = ExternalClickIDCalculator.create()
                    .setLabel(label)
                    .setExtra(extra).setAdModel(adModel);
            eventMap.put(
                    StringDecoder.decode(new byte[]{}, 254), calculator.calculate());
        } catch (Exception e) {
            // Ignored.
        }
        // The id is passed through Double and then truncated to long, so any fractional part is
        // dropped toward zero. For example, 12.9 becomes 12.
        long adId = Double.valueOf(adModel.getAdId()).longValue();

        String creativeId = null;
        if (adModel.getCreative() != null) {
            creativeId = adModel.getCreative().getId();
        }

        // These two flags are always exact opposites, both taken from the same isGlobalMode call.
        boolean isFromMtGlobal = AdSdkManager.getInstance().isGlobalMode();
        boolean isFromMtNonGlobal = !AdSdkManager.getInstance().isGlobalMode();
        String splashRequestId = adModel.getRawJson();

        // Settings come from DownloadHelper and are read with optInt and optString, so missing
        // keys fall back to the given defaults instead of throwing.
        JSONObject coreSettings = DownloadHelper.getSettingsJson();

        JSONObject reusedObject = new JSONObject();
        try {
            // The download hint is normalised to 0 or 1: a stored 1 stays 1, while a stored 2 or a
            // missing key both become 0.
            int downloadHint = coreSettings.optInt(
                    TableStringDecoder.decode(new byte[]{}, 28), 0);
            if (downloadHint != 1) {
                downloadHint = 0;
            }
            int adType = SdkConfig.getTypeOf(adModel);
            // Outside the lite build, the ad type is written under four extra keys. It is written
            // under one further key in every build.
            if (!SdkVersion.isLiteVersion()) {
                reusedObject.put(StringDecoder.decode(new byte[]{}, 164), adType);
                reusedObject.put(StringDecoder.decode(new byte[]{}, 89), adType);
                reusedObject.put(
                        TableStringDecoder.decode(new byte[]{}, 5), adType);
                reusedObject.put(
                        TableStringDecoder.decode(new byte[]{}, 87), adType);
            }
            reusedObject.put(StringDecoder.decode(new byte[]{}, 42), adType);

            // For ad type 1, a separate type-31 flag request is sent through sendFlag before this
            // record goes out, and the server-provided tag string (or its default) is added to
            // reusedObject.
            if (adType == 1) {
                sendFlag(true, errorCode);
                String serverDownloadTag = coreSettings.optString(
                        TableStringDecoder.decode(new byte[]{}, 162),
                        StringDecoder.decode(new byte[]{}, 119));
                reusedObject.put(StringDecoder.decode(new byte[]{}, 115), serverDownloadTag);

            }
            reusedObject.put(StringDecoder.decode(new byte[]{}, 11), downloadHint);
            int openAdAction = SdkConfig.getOpenAction(adModel);
            reusedObject.put(StringDecoder.decode(new byte[]{}, 126), openAdAction);
        } catch (JSONException e) {
            // Ignored
        }

        // Chooses the URLs. With click extra, webUrl is the landing page and openUrl is the
        // model's deep link. streamUrl is empty for action type 2 unless the ad is special, the
        // click extra's deep link for action type 1, and the fallback URL otherwise. For example,
        // action type 2 on a special ad falls through to the fallback URL. Without click extra,
        // only streamUrl is set, to the fallback, and the other two stay empty.
        String openUrl = "";
        String webUrl = "";
        String streamUrl = "";
        if (adModel.getClickExtra() != null) {
            webUrl = adModel.getClickExtra().getLandingPage();

            openUrl = adModel.getDeepLinkUrl();
            if (adModel.getClickExtra().getActionType() == 2
                    && !(AdModel.isSpecialAd(adModel))) {
                streamUrl = "";
            } else if (adModel.getClickExtra().getActionType() == 1) {
                streamUrl = adModel.getClickExtra().getDeepLinkUrl();
            } else {

                streamUrl = adModel.getFallbackUrl();
            }
        } else {
            streamUrl = adModel.getFallbackUrl();
        }

        // Assembles the full record from everything resolved above, together with the SDK's extra
        // string and the multi-process flag, and sends it as request type 23.
        AdRequestParams p = new AdRequestParams()
                .with(TableStringDecoder.decode(new byte[]{}, 135), false)
                .with(StringDecoder.decode(new byte[]{}, 75), adId)
                .with(TableStringDecoder.decode(new byte[]{}, 132), creativeId)
                .with(TableStringDecoder.decode(new byte[]{}, 80), isFromMtGlobal)
                .with(TableStringDecoder.decode(new byte[]{}, 247), isFromMtNonGlobal)
                .with(TableStringDecoder.decode(new byte[]{}, 40), splashRequestId)
                .with(StringDecoder.decode(new byte[]{}, 13), eventMap)
                .with(TableStringDecoder.decode(new byte[]{}, 151), reusedObject)
                .with(StringDecoder.decode(new byte[]{}, 223), AdSdkManager.getInstance().getExtraString())
                .with(StringDecoder.decode(new byte[]{}, 123), ic)
                .with(TableStringDecoder.decode(new byte[]{}, 241), tag)
                .with(TableStringDecoder.decode(new byte[]{}, 154), downloadTag)
                .with(StringDecoder.decode(new byte[]{}, 50), ProcessUtils.isMultiProcess())
                .with(StringDecoder.decode(new byte[]{}, 12), webUrl)
                .with(StringDecoder.decode(new byte[]{}, 109), openUrl)
                .with(TableStringDecoder.decode(new byte[]{}, 0), errorCode)
                .with(TableStringDecoder.decode(new byte[]{}, 59), streamUrl);
        listener.apply(
                RequestBuilder.create().setType(23).setResultType(Void.class).put(0, p).build());

    }

    /**
     * Sends a type-25 record about how the ad's material was produced. sdkInitResult is forwarded
     * as given; handleDeepLink passes its error code here. Material type and source are read from
     * SdkConfig before the null check on the model.
     */
    public static void sendMaterialState(
            AdModel adModel, int sdkInitResult, boolean customFlag) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }
        int materialType = SdkConfig.getMaterialType(adModel);
        int materialSource = SdkConfig.getMaterialSource(adModel);

        // The source is forced to 2 when the model has a non-empty deep link or customFlag is set.
        // A null model skips this block, so customFlag then has no effect.
        if (adModel != null) {
            if (!TextUtils.isEmpty(adModel.getDeepLinkUrl()) || customFlag) {
                materialSource = 2;
            }
        }
        boolean enableHv = false;
        boolean enableHvImage = false;
        boolean enableHvVideo = false;
        // Hybrid support counts as enabled whenever a hybrid config is present. The image and
        // video flags stay false unless that config reports them.
        if (adModel != null && adModel.getHybridConfig() != null) {
            enableHv = true;
            enableHvImage = adModel.getHybridConfig().isImageEnabled();
            enableHvVideo = adModel.getHybridConfig().isVideoEnabled();
        }
        AdRequestParams p = new AdRequestParams()
                .with(TableStringDecoder.decode(new byte[]{}, 246), materialType)
                .with(TableStringDecoder.decode(new byte[]{}, 24), materialSource)
                .with(StringDecoder.decode(new byte[]{}, 28), enableHv)
                .with(StringDecoder.decode(new byte[]{}, 191), sdkInitResult)
                .with(TableStringDecoder.decode(new byte[]{}, 196), enableHvImage)
                .with(StringDecoder.decode(new byte[]{}, 103), enableHvVideo);
        listener.apply(RequestBuilder.create().setType(25).setResultType(Void.class).put(0, p).build());
    }

    /**
     * Sends a type-26 record with the two dimensions, adding dimension1 before dimension0.
     */
    public static void sendDimensions(int dimension0, int dimension1) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }

        AdRequestParams p = new AdRequestParams()
                .with(StringDecoder.decode(new byte[]{}, 140), dimension1)
                .with(TableStringDecoder.decode(new byte[]{}, 225), dimension0);
        listener.apply(RequestBuilder.create().setType(26).setResultType(Void.class).put(0, p).build());
    }

    /**
     * Sends a type-31 record pairing a boolean with an int. sendEventInternal calls it with true
     * and the event's error code for ad type 1.
     */
    public static void sendFlag(boolean value, int label) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }

        AdRequestParams p = new AdRequestParams()
                .with(TableStringDecoder.decode(new byte[]{}, 110), label)
                .with(TableStringDecoder.decode(new byte[]{}, 200), value);
        listener.apply(RequestBuilder.create().setType(31).setResultType(Void.class).put(0, p).build());
    }

    /**
     * Queries an integer value of the given type; returns 0 when nothing is available.
     */
    public static int queryIntValue(Function<SparseArray<Object>, Object> listener, int valueType) {
        // Unlike the senders, this uses the bridge passed in by the caller instead of fetching it
        // from AdSdkManager, so callers decide which function answers the query.
        if (listener == null) {
            return 0;
        }
        AdRequestParams p = new AdRequestParams()
                .with(TableStringDecoder.decode(new byte[]{}, 226), valueType);

        // Asks the bridge with request type 27 and Integer as the result type.
        Object result = listener.apply(RequestBuilder.create()
                .setType(27)
                .setResultType(Integer.class)
                .put(0, p)
                .build());
        if (result != null) {
            // The result is unboxed by a cast, so a non-null result that is not an Integer throws
            // ClassCastException. A null result falls through to 0.
            return (int) result;
        }
        return 0;
    }

    /**
     * Sends a type-28 record with the custom flag, the error code and the interceptor converted
     * through CallbackConverter. It is the only sender that wraps its work in a catch of
     * Throwable, so any failure, including in the conversion or the bridge call, is logged and
     * never reaches the caller.
     */
    public static void sendWebEvent(final boolean customEvent,
            final EventInterceptor eventListener,
            int errorCode) {
        try {
            Function<SparseArray<Object>, Object> listener =
                    AdSdkManager.getInstance().getBridgeFunction();
            if (listener == null) {
                return;
            }
            AdRequestParams p = new AdRequestParams()
                    .with(StringDecoder.decode(new byte[]{}, 140), customEvent)
                    .with(StringDecoder.decode(new byte[]{}, 171), errorCode)
                    .with(StringDecoder.decode(new byte[]{}, 148),
                            CallbackConverter.convert(eventListener));
            listener.apply(RequestBuilder.create()
                    .setType(28).setResultType(Void.class).put(0, p).build());
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 192),
                    StringDecoder.decode(new byte[]{}, 8), e);
        }
    }

    /**
     * Sends the same interceptor conversion plus the error code as request type 154. There is no
     * catch, so failures propagate to the caller.
     */
    public static void sendWebState(EventInterceptor eventListener, int errorCode) {
        Function<SparseArray<Object>, Object> listener = AdSdkManager.getInstance().getBridgeFunction();
        if (listener == null) {
            return;
        }
        AdRequestParams p = new AdRequestParams()
                .with(StringDecoder.decode(new byte[]{}, 177), errorCode)
                .with(StringDecoder.decode(new byte[]{}, 29),
                        CallbackConverter.convert(eventListener));
        listener.apply(RequestBuilder.create()
                .setType(154).setResultType(Void.class).put(0, p).build());
    }

    /**
     * A null or empty URL is false. A URL that starts with either of the two prefixes still yields
     * true only when RomUtils.isSupported() is true. Any other URL is false.
     */
    public static boolean isDeepLinkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, 68)) ||
                url.startsWith(TableStringDecoder.decode(new byte[]{}, 216))) {
            return  RomUtils.isSupported();
        }
        return false;
    }

    /**
     * @param uri deep link with scheme
     * @param adModel ad model
     * @param context context for the click handler
     * @param landingLabel landing label used in trigger
     * @param errorCode code passed along with the events
     * @return true when an event bridge and an ad model are available.
     */
    public static boolean handleDeepLink(
            Uri uri, AdModel adModel, Context context, String landingLabel,
            int errorCode) {
        // Returns false only when the bridge or the model is missing. Whenever both exist, it
        // returns true, whichever of the two paths below runs.
        if (AdSdkManager.getInstance().getBridgeFunction() == null
                || adModel == null) {
            return false;
        }

        // Three records go out before the click is handled, in this order: the ad event with no
        // extra, the material state with errorCode standing in as sdkInitResult and customFlag
        // false, and the landing event.
        sendAdEvent(landingLabel, adModel, null, errorCode);
        sendMaterialState(adModel, errorCode, false);
        sendLandingEvent(landingLabel, errorCode);

        AdRequestParams p = new AdRequestParams()
                .with(TableStringDecoder.decode(new byte[]{}, 219), errorCode)
                .with(TableStringDecoder.decode(new byte[]{}, 136), uri);
        // The handler is created fresh for each call and given a ConditionalPolicy before
        // tryDeepLink consults it.
        final AdClickHandler handler = new AdClickHandler(context, adModel);
        handler.setAdConfig(new ConditionalPolicy());
        if (tryDeepLink(adModel, landingLabel, p, handler)) {
            return true;
        }
        // If the handler did not take the deep link, the map is posted at once through the
        // deferred download-hint path.
        postEvent(p, adModel);
        return true;
    }

    /**
     * Lets the click handler process the deep link; the event map is sent once it finishes.
     * @param adModel ad model
     * @param landingLabel landing label
     * @param p params to send
     * @param handler ad click handler
     * @return If the click handler took the deep link.
     */
    private static boolean tryDeepLink(
            final AdModel adModel, final String landingLabel,
            final Map<String, Object> p, AdClickHandler handler) {
        // When shouldShow(false) is true, the map is sent only from onConfirm, so a click that is
        // never confirmed sends nothing for this map. true is still returned right away, before
        // any confirmation.
        if (handler.shouldShow(false)) {
            handler.handleClick(
                    landingLabel, new LoadCallback() {
                        @Override
                        public void onConfirm() {
                            sendEventMap(p, adModel);
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Puts the converted callback into the map unless it already holds a tracking entry.
     */
    public static void putTrackingInfo(
            Map<String, Object> map, AdLoadCallback eventListener) {
        // Returns leaving the map unchanged when the version code is below 4400, when the map or
        // listener is null, or when the checked key already has a non-null value. For example, a
        // version code of 4300 always leaves the map as it is.
        boolean sdkNotSupport =
                SdkVersion.versionCode < 4400;
        if (sdkNotSupport
                || map == null
                || eventListener == null
                || map.get(StringDecoder.decode(new byte[]{}, 184)) != null) {
            return;
        }

        map.put(StringDecoder.decode(new byte[]{}, 10),
                CallbackConverter.convert(eventListener));
    }

    /** Build event callback for background ad */
    public static EventInterceptor buildCallback(
            final AdModel adModel,
            final boolean errorCode) {
        // Returns null in each of these cases: a null model, an empty listener key, a version code
        // below 6400, no service registered for the key, an empty deep link, or a render mode
        // other than 1. Only the last three are logged.
        if (adModel == null) {
            return null;
        }

        String serviceKey = adModel.getListenerKey();
        boolean notSupported = TextUtils.isEmpty(serviceKey)
                || SdkVersion.versionCode < 6400;
        if (notSupported) {
            return null;
        }

        final String trackTag = adModel.getTrackTag();
        final String trackExtra = adModel.getTrackExtra();
        AdEventService eventListener =
                ServiceFactory.get(serviceKey, AdEventService.class);
        if (eventListener == null
                || TextUtils.isEmpty(adModel.getDeepLinkUrl())
                || adModel.getRenderMode() != 1) {
            LogUtils.info(
                    TableStringDecoder.decode(new byte[]{}, 109),
                    TableStringDecoder.decode(new byte[]{}, 225));
            return null;
        }

        final AdEventService holder = eventListener;
        // The interceptor returns the same map it receives, modified in place. When the flag given
        // to buildCallback is false, a false entry is written before the map is forwarded.
        return new EventInterceptor() {
            @Override
            public Map<String, Object> intercept(Map<String, Object> paramsMap) {
                if (paramsMap != null) {
                    if (!errorCode) {
                        paramsMap.put(StringDecoder.decode(new byte[]{}, 25), false);
                    }

                    // This value is read before the map is handed to the service with event code
                    // 100, so the reported value is the one present on entry, even if the service
                    // changes the map.
                    Object dbOpenUrl = paramsMap.get(
                            TableStringDecoder.decode(new byte[]{}, 154));
                    holder.onEvent(100, paramsMap);
                    reportLandingResult(paramsMap, dbOpenUrl, trackTag, trackExtra);
                } else {
                    // A null map is still reported, with both flags false, and then returned as
                    // null.
                    EventReporter.getInstance()
                            .reportFlags(false, false,
                                    TableStringDecoder.decode(new byte[]{}, 184), trackTag, trackExtra);
                }
                return paramsMap;
            }
        };
    }

    /**
     * Requires a non-null map, since get is called on it directly. If the state key is present,
     * its value is reported together with dbOpenUrl under one label. Otherwise, two false flags
     * are reported under a second label.
     */
    public static void reportLandingResult(
            Map<String, Object> paramsMap, Object dbOpenUrl, String trackTag, String trackExtra) {
        Object state = paramsMap.get(StringDecoder.decode(new byte[]{}, 42));
        if (state != null) {
            EventReporter.getInstance()
                    .reportFlags(dbOpenUrl, state,
                            StringDecoder.decode(new byte[]{}, 63), trackTag, trackExtra);
            return;
        }
        EventReporter.getInstance()
                .reportFlags(false, false,
                        StringDecoder.decode(new byte[]{}, 106), trackTag, trackExtra);
    }
}
