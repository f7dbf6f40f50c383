/*
 * Sends CommercialEvent reports whose message can be suppressed by a keyword list read from app
 * configuration. Each filtered report builds its event, and the private send first runs
 * shouldFilter on the event's message. A match drops the report entirely. Otherwise the report
 * goes to CommercialReporter at sample rate 1.0 for the error path or 0.001 for the rest.
 * reportInfo skips this filter and sends a CommercialEventInfo at rate 1.0. All public methods
 * pass any Throwable to reportSdkCaughtException.
 */
package com.kwad.sdk.commercial.filter;

import android.text.TextUtils;

import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.event.CommercialEventInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonModelCreator;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.codec.StringCodec;

import java.util.List;

import obfuscation.runtime.strings.codec.impl.StringDecoder;

public final class FilterReporter {
    /**
     * Holds the last parsed config. It is replaced only when the config JSON is non-empty, so an
     * empty read returns the earlier value, which may still be null.
     */
    private static FilterConfig cachedConfig;

    /**
     * Re-reads the config JSON on every call instead of reusing cachedConfig first, so each
     * filtered report parses it again.
     */
    private static FilterConfig loadFilterConfig() {
        String textCache = ServiceProvider.get(AppConfigService.class).getConfigJson();
        if (!TextUtils.isEmpty(textCache)) {
            // The creator gives JsonUtils a fresh FilterConfig to fill from the JSON text.
            cachedConfig = JsonUtils.fromJson(textCache, new JsonModelCreator<FilterConfig>() {
                @Override
                public final FilterConfig createInstance() {
                    return new FilterConfig();
                }
            });
        }
        return cachedConfig;
    }

    private static void send(AdTemplate adTemplate, CommercialEvent event) {
        send(adTemplate, false, event);
    }

    // Returns true when the text contains one of the configured filter keywords.
    private static boolean shouldFilter(String str) {
        // An empty message, a missing config and a null keyword list each mean no filtering. For
        // example, with keywords ["timeout"] the message "net timeout 3s" matches and the report
        // is not sent.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        FilterConfig config = loadFilterConfig();
        if (config == null) {
            return false;
        }
        List<String> list = config.filterKeywords;
        if (list == null) {
            return false;
        }
        for (String key : list) {
            // Empty keywords are skipped because contains("") is true for every string and would
            // suppress every report.
            if (!TextUtils.isEmpty(key) && str.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the two-argument send, so isError is false and the rate is 0.001.
     */
    public static void reportExtra4(AdTemplate adTemplate, int type, String detail) {
        try {
            send(adTemplate, CommercialEvent.create().setStatus(4).setType(type).setDetail(detail).fillTemplateInfo(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportExtra1(AdTemplate adTemplate, int type, String detail) {
        try {
            send(adTemplate, CommercialEvent.create().setStatus(1).setType(type).setDetail(detail).fillTemplateInfo(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    private static void send(AdTemplate adTemplate, boolean isError, CommercialEvent event) {
        double sampleRate;
        // A message that matches a keyword is dropped silently, with no report and no exception.
        if (!shouldFilter(event.message)) {
            if (isError) {
                sampleRate = 1.0d;
            } else {
                sampleRate = 0.001d;
            }
            // isError picks both the event id and the sample rate, so error and non-error reports
            // go out under different ids.
            CommercialReporter.sendAdTemplateData(CommercialEventBuilder.create()
                    .setEventId(isError ? StringDecoder.decode(new byte[]{}, 55) : StringCodec.decode(new byte[]{}, 150))
                    .setSampleRate(sampleRate).setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                    .setTag(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 203)).setEvent(event));
        }
    }

    /**
     * Goes straight to CommercialReporter instead of through send, so its action, target, extra
     * and source are never checked against the keywords and are always sent at rate 1.0.
     */
    public static void reportInfo(AdTemplate adTemplate, String action, String target, String extra, String source) {
        try {
            CommercialReporter.sendAdTemplateData(CommercialEventBuilder.create()
                    .setEventId(StringCodec.decode(new byte[]{}, 147)).setSampleRate(1.0d)
                    .setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                    .setTag(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 150))
                    .setEvent(CommercialEventInfo.create().setAction(action).setTarget(target).setExtra(extra).setSource(source).fillTemplateInfo(adTemplate)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportValues(AdTemplate adTemplate, int type, String detail, int code, int count) {
        try {
            // Status 2 carries a code and a count. It is sent as a non-error report at rate 0.001
            // unless its message is filtered.
            send(adTemplate, CommercialEvent.create().setStatus(2).setType(type).setDetail(detail).setCount(count).setCode(code).fillTemplateInfo(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportFull(AdTemplate adTemplate, int type, String detail, String reason, int code, String extra, int count) {
        try {
            // Status 3 with reason, code, extra and count takes the error path, so it is sent at
            // rate 1.0 unless its message matches a keyword.
            send(adTemplate, true, CommercialEvent.create().setStatus(3).setType(type).setDetail(detail).setReason(reason).setCode(code).setExtra(extra).setCount(count).fillTemplateInfo(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Model filled by JsonUtils from the app config JSON. Its filterKeywords list is the only
     * field the filter reads.
     */
    @KsJson
    public static class FilterConfig extends BaseJsonModel {
        public List<String> filterKeywords;
    }
}
