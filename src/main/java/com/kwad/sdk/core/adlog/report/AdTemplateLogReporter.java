/*
 * Reports ad template events as commercial monitoring events. Each public method sets a stage from
 * 1 to 5, a type and the template on an AdLogClickInfo before handing it to reportInternal. The
 * simple (1), page (2) and failure (5) events go through report with the flag off, giving rates of
 * 0.0001 and 0.01. The card (3), detail (4) and error (5) events set the flag, giving 0.01 and
 * 1.0. When a queue entry is passed, reportInternal marks the info as a retry and copies the
 * entry's retry count. Each public method catches any Throwable and hands it to
 * ServiceProvider.reportSdkCaughtException.
 */
package com.kwad.sdk.core.adlog.report;

import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.adlog.queue.AdLogEntry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.strings.cipher.util.StringDecoder;

import encoded.strings.text.decoder.impl.TextDecoder;

public final class AdTemplateLogReporter {

    /**
     * Flag-off path, used by the simple, page and failure events.
     */
    private static void report(AdTemplate adTemplate, @Nullable AdLogEntry adLogEntry, AdLogClickInfo builder) {
        reportInternal(adTemplate, adLogEntry, false, builder);
    }

    /**
     * Stage 2 with only type and template; it carries no message, error code or extra.
     */
    public static void reportPageEvent(AdTemplate adTemplate, int type, AdLogEntry adLogEntry) {
        try {
            report(adTemplate, adLogEntry, AdLogClickInfo.create().setStage(2).setType(type).setAdTemplate(adTemplate));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Stage 4 sent with the flag set, carrying message, error code and extra as given.
     */
    public static void reportDetailEvent(AdTemplate adTemplate, int type, String message, int errorCode, String extra, AdLogEntry adLogEntry) {
        try {
            reportInternal(adTemplate, adLogEntry, true, AdLogClickInfo.create().setStage(4).setType(type).setMessage(message).setErrorCode(errorCode).setExtra(extra).setAdTemplate(adTemplate));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Stage 3 sent with the flag set, with the same fields as the detail event.
     */
    public static void reportCardEvent(AdTemplate adTemplate, int type, String message, int errorCode, String extra, AdLogEntry adLogEntry) {
        try {
            reportInternal(adTemplate, adLogEntry, true, AdLogClickInfo.create().setStage(3).setType(type).setMessage(message).setErrorCode(errorCode).setExtra(extra).setAdTemplate(adTemplate));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * adLogEntry may be null; then the retry flag and count stay unset. Otherwise the retry flag
     * is set to 1 and the entry's retry count is copied before sending. With the flag set, the
     * event goes out at a primary rate of 0.01 and a secondary rate of 1.0; with it off, at 0.0001
     * and 0.01.
     */
    private static void reportInternal(AdTemplate adTemplate, @Nullable AdLogEntry adLogEntry, boolean highPriority, AdLogClickInfo builder) {
        if (adLogEntry != null) {
            builder.setRetryFlag(1).setRetryCount(adLogEntry.retryCount);
        }
        // the flag selects the event name and raises both sample rates
        CommercialReporter.report(CommercialEventBuilder.create().setEventName(highPriority ? TextDecoder.decode(new byte[]{}, 74) : StringDecoder.decode(new byte[]{}, 235)).setSampleRate(highPriority ? 0.01d : 1.0E-4d).setSecondarySampleRate(highPriority ? 1.0d : 0.01d).setTemplateInfo(CommercialTemplateHelper.fromTemplate(adTemplate)).setEventTags(TextDecoder.decode(new byte[]{}, 209), TextDecoder.decode(new byte[]{}, 130)).setMessage(builder));
    }

    /**
     * Stage 5 sent with the flag set; it shares the stage with reportFailureEvent, which differs
     * in rate and error code.
     */
    public static void reportErrorEvent(AdTemplate adTemplate, int type, String message, int errorCode, String extra, AdLogEntry adLogEntry) {
        try {
            reportInternal(adTemplate, adLogEntry, true, AdLogClickInfo.create().setStage(5).setType(type).setMessage(message).setErrorCode(errorCode).setExtra(extra).setAdTemplate(adTemplate));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Stage 1 with only type and template, sent on the flag-off path.
     */
    public static void reportSimpleEvent(AdTemplate adTemplate, int type, AdLogEntry adLogEntry) {
        try {
            report(adTemplate, adLogEntry, AdLogClickInfo.create().setStage(1).setType(type).setAdTemplate(adTemplate));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Also stage 5, but sent on the flag-off path and with error code 100004 set whatever
     * errorCode value is passed.
     */
    public static void reportFailureEvent(AdTemplate adTemplate, int type, String message, int errorCode, String extra, AdLogEntry adLogEntry) {
        try {
            report(adTemplate, adLogEntry, AdLogClickInfo.create().setStage(5).setType(type).setMessage(message).setErrorCode(100004).setExtra(extra).setAdTemplate(adTemplate));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }
}
